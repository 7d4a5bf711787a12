package com.sylarix.gift;

import com.sylarix.gift.data.Command;
import com.sylarix.gift.data.Location;
import com.sylarix.gift.data.Result;
import com.sylarix.gift.utils.DateUtils;
import com.sylarix.gift.utils.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * {@link GiftResult} converts between a {@link Result} and its Gift text
 * representation.
 * <p>
 * A gift result consists of:
 * <ul>
 * <li>an optional first line holding the response</li>
 * <li>an optional <i>"Last Position"</i> block: a line starting with
 * <code>@LSTPOS:</code> followed by the size of the position on six digits,
 * then a line latitude,longitude,[altitude],date</li>
 * <li>a command block: a line <code>#&lt;number of commands&gt;</code>
 * followed by one line per command</li>
 * </ul>
 * </p>
 * <p>
 * Each command line has the following pattern:
 *
 * <pre>
 * $&lt;commandId&gt;,&lt;size&gt;:&lt;action&gt;[:&lt;parameters&gt;]
 * </pre>
 *
 * </p>
 */
public class GiftResult implements Gift<Result> {

    public static final String NO_LAST_POSITION_FOUND = "000000";
    public static final String RESULT_ASK_COMMAND = "#";
    public static final String RESULT_COMMAND = "@";
    public static final String RESULT_LASTPOS = RESULT_COMMAND + "LSTPOS:";

    /**
     * Pads the last-position size to six digits, e.g. 30 becomes "000030".
     */
    private static final DecimalFormat OFFSET = new DecimalFormat("000000");

    /**
     * Transform a {@link Result} input to Gift representation
     *
     * @param input
     *            must not be null
     * @return the Gift representation
     * @throws IllegalArgumentException
     *             if the input is null
     * @throws IllegalArgumentException
     *             if the response of the input is null
     * @throws ParseException
     *             if the input location date is not parseable
     */
    @Override
    public String make(final Result input) throws ParseException {

        if (input == null) {
            throw new IllegalArgumentException("result is null");
        }

        if (input.getResponse() == null) {
            throw new IllegalArgumentException("result response is null");
        }

        StringBuilder result = new StringBuilder();

        final String response = input.getResponse().getValue();
        // A response whose value is null writes no first line, so parse must accept input that
        // starts directly with a block.
        if (response != null) {
            result.append(input.getResponse().getValue()).append("\n");
        }

        final Location lastPosition = input.getLastPosition();
        if (lastPosition != null) {
            result.append(RESULT_LASTPOS).append(makeLastPosition(lastPosition));
        }

        result.append(makeCommands(input.getCommands()));

        return result.toString();
    }

    /**
     * Transform a raw data to {@link Result} representation
     *
     * @param input
     *            must not be null
     * @return the result parsed from input
     * @throws IllegalArgumentException
     *             when input is null
     * @throws IOException
     *             when reading a line fails
     * @throws ParseException
     *             when a date cannot be parsed in location
     */
    @Override
    public Result parse(final String input) throws IOException, ParseException {

        if (input == null) {
            throw new IllegalArgumentException("result is null");
        }

        Result result = new Result();
        String line;

        BufferedReader reader = new BufferedReader(new StringReader(input), 1024);

        // When the first line is not a recognised response, it is kept and examined as a block
        // line in the loop below.
        line = reader.readLine();

        if (line != null) {
            result.setResponse(Result.Response.parseResponse(line));
            if (result.getResponse() != Result.Response.NO_RESPONSE) {
                line = reader.readLine();
            }
        }
        // a command block begins with '#' followed by the number of command lines
        while (line != null) {
            if (line.startsWith(RESULT_ASK_COMMAND)) {
                // The count after '#' must be an integer, or NumberFormatException is thrown.
                // Missing command lines are skipped, not reported.
                int nbOfCommand = Integer.valueOf(line.substring(1));
                for (int i = 0; i < nbOfCommand; i++) {
                    String commandLine = reader.readLine();
                    if (commandLine != null) {
                        result.getCommands().add(parseCommand(commandLine));
                    }
                }
            }
            // After a command block the current line still starts with '#', so this test fails and
            // the next read moves on.
            if (line.startsWith(RESULT_LASTPOS)) {
                // no last position found
                if (line.startsWith(RESULT_LASTPOS + NO_LAST_POSITION_FOUND)) {
                    // A zero size means only that no position line follows; the loop goes on.
                    line = reader.readLine();
                    continue;
                }
                line = reader.readLine();
                if (line != null) {
                    result.setLastPosition(parseLocation(line));
                }

            }
            line = reader.readLine();
        }

        return result;
    }

    /**
     * Build string representation of commands, string must be in like:
     * <p>
     * #&lt;nb-commands&gt;
     * <p>
     * Each following line must be like:
     * </p>
     * $commandid,&lt;size&gt;:&lt;action&gt;[:&lt;parameters&gt;]
     *
     * @param commands
     *            the command list to be processed
     * @return the string representation of the command list
     */
    protected String makeCommands(final List<Command> commands) {
        StringBuilder result = new StringBuilder(RESULT_ASK_COMMAND + commands.size() + "\n");

        final StringBuilder builder = new StringBuilder();

        String params;
        int size;

        for (Command command : commands) {

            builder.setLength(0);
            if (command.getParams() != null) {
                for (String c : command.getParams()) {
                    builder.append(c).append(",");
                }
            }
            // A single empty parameter leaves just "," in the builder and so produces no parameter
            // section.
            params = (builder.length() > 1) ? builder.substring(0, builder.length() - 1) : "";
            // Size counts the action, plus the colon and parameters when present. For example,
            // action "GPS" with params ["1","2"] gives 3 + 1 + 3 = 7, and the line
            // "$id,7:GPS:1,2".
            size = command.getAction().length() + ((params.length() > 0) ? params.length() + 1 : 0);
            result.append("$").append(command.getId()).append(",").append(size).append(":")
                    .append(command.getAction());
            if (params.length() > 0) {
                result.append(":").append(params);
            }
            result.append("\n");
        }

        return result.toString();
    }

    /**
     * Build string representation on a located position, string must be in like
     * :
     * <p>
     * &lt;number of chars&gt; \n latitude,longitude,[altitude],&lt;date&gt; \n
     * </p>
     * <p>
     * First line must keep trace of the size of the string, on six numbers and
     * followed by a line end
     * </p>
     *
     * @param position
     *            the position to be processed
     * @return a string representation of the position
     * @throws ParseException
     *             if the date cannot be formatted
     */
    protected String makeLastPosition(final Location position) throws ParseException {
        StringBuilder result = new StringBuilder();
        result.append(position.getLatitude()).append(",").append(position.getLongitude()).append(",");
        if (position.getAltitude() != null) {
            result.append(position.getAltitude());
        }
        result.append(",").append(DateUtils.dateFormat(new Date(position.getTime())));
        // The size counts the characters of the position line without its line end.
        return OFFSET.format(result.length()) + "\n" + result.toString() + "\n";
    }

    /**
     * Read a command line to build a command structure. The line must take the
     * form:
     * <p>
     * $commandid,nbchar:action:params OR $commandid,nbchar:action
     *
     * @param line
     *            the command line to be read
     * @return the matching command
     */
    private Command parseCommand(final String line) {
        Command command = new Command();

        int cmdIdIndex = line.indexOf(",");
        int cmdIndex = line.indexOf(":");
        command.setId(line.substring(1, cmdIdIndex));

        // Without a second colon, the whole remainder is the action.
        String actionAndParams = line.substring(cmdIndex + 1);
        command.setAction(actionAndParams.toUpperCase(Locale.FRANCE));
        int paramsIndex = actionAndParams.indexOf(":");

        if (paramsIndex > -1) {
            command.setAction(actionAndParams.substring(0, paramsIndex).toUpperCase());
            // Parameters are split on unescaped commas but are not unescaped.
            command.setParams(GiftQueryExtract.SPLIT_ELEMENT_PATTERN.split(actionAndParams.substring(paramsIndex + 1)));
        }

        return command;
    }

    /**
     * Read a line to build the encapsulated result
     *
     * @param line
     *            the position line to be read (from reader)
     * @return the parsed position
     * @throws ParseException
     *             if date parsing fails
     */
    private Location parseLocation(final String line) throws ParseException {
        // A plain split is used here; the date carries a comma, so it spans split[3] and split[4].
        String[] split = line.split(",");

        // An empty or blank altitude field gives a null altitude.
        return new Location.Builder().latitude(Double.valueOf(split[0])).longitude(Double.valueOf(split[1]))
                .altitude(StringUtils.isNullOrEmpty(split[2].trim()) ? null : Double.valueOf(split[2]))
                .time(DateUtils.parseDate(split[3] + "," + split[4]).getTime()).build();
    }

}
