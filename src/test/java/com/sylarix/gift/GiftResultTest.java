/*
 * Checks GiftResult's line format: an optional response line, an @LSTPOS line with a six-digit
 * size followed by the position line, a # line with the command count, and one $ line per command
 * giving id, payload length, action and parameters. Tests cover make, parse, a round trip, and the
 * empty and missing cases.
 */
package com.sylarix.gift;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.sylarix.gift.data.Command;
import com.sylarix.gift.data.Location;
import com.sylarix.gift.data.Result;

import org.junit.jupiter.api.Test;

class GiftResultTest {

    private final GiftResult gift = new GiftResult();

    private static Command command(String id, String action, String... params) {
        Command command = new Command();
        command.setId(id);
        command.setAction(action);
        command.setParams(params);
        return command;
    }

    @Test
    void makeWritesResponseLastPositionAndCommands() throws Exception {
        Result result = new Result();
        result.setResponse(Result.Response.OK);
        result.setLastPosition(new Location.Builder().latitude(47.8).longitude(7.3).altitude(12.5)
                .time(GiftQueryTest.TIME).build());
        result.getCommands().add(command("42", "GPS", "1", "2"));
        result.getCommands().add(command("43", "RESET"));

        // 000029 is the 29-character length of the position line without its newline; 7 is the
        // length of GPS:1,2 and 5 that of RESET.
        assertEquals("OK\n@LSTPOS:000029\n47.8,7.3,12.5,20231114,221320\n#2\n$42,7:GPS:1,2\n$43,5:RESET\n",
                gift.make(result));
    }

    @Test
    void parseReadsResponseLastPositionAndCommands() throws Exception {
        // The empty third field gives a null altitude, and size 000025 matches the 25 characters
        // of this shorter line.
        Result result = gift.parse("KO\n@LSTPOS:000025\n47.8,7.3,,20231114,221320\n#2\n$1,5:RESET\n$2,9:gps:5,60\n");

        assertEquals(Result.Response.KO, result.getResponse());
        Location position = result.getLastPosition();
        assertEquals(47.8, position.getLatitude());
        assertEquals(7.3, position.getLongitude());
        assertNull(position.getAltitude());
        assertEquals(GiftQueryTest.TIME, position.getTime());
        assertEquals(2, result.getCommands().size());
        assertEquals("RESET", result.getCommands().get(0).getAction());
        // A command without parameters decodes with null params, not an empty array.
        assertNull(result.getCommands().get(0).getParams());
        // The action was written in lower case and is read back upper-cased.
        assertEquals("GPS", result.getCommands().get(1).getAction());
        assertArrayEquals(new String[] { "5", "60" }, result.getCommands().get(1).getParams());
    }

    @Test
    void commandIdSurvivesMakeThenParse() throws Exception {
        Result result = new Result();
        result.setResponse(Result.Response.OK);
        result.getCommands().add(command("42", "GPS", "1", "2"));

        assertEquals("42", gift.parse(gift.make(result)).getCommands().get(0).getId());
    }

    @Test
    void zeroSizeLastPositionStillReadsCommands() throws Exception {
        // A size of 000000 means no position line follows, so the next line is read as the command
        // block.
        Result result = gift.parse("OK\n@LSTPOS:000000\n#1\n$5,3:GPS\n");

        assertEquals(Result.Response.OK, result.getResponse());
        assertNull(result.getLastPosition());
        assertEquals(1, result.getCommands().size());
        assertEquals("GPS", result.getCommands().get(0).getAction());
    }

    @Test
    void noResponseWritesNoLineAndParseStartsWithTheBlock() throws Exception {
        Result result = new Result();
        result.setResponse(Result.Response.NO_RESPONSE);
        result.getCommands().add(command("5", "GPS"));

        String text = gift.make(result);
        Result parsed = gift.parse(text);

        // NO_RESPONSE writes nothing, so the text starts at the command block, and parse, finding
        // no response line, reports NO_RESPONSE again.
        assertEquals("#1\n$5,3:GPS\n", text);
        assertEquals(Result.Response.NO_RESPONSE, parsed.getResponse());
        assertEquals("5", parsed.getCommands().get(0).getId());
    }

    @Test
    void makeRefusesMissingResultOrResponse() {
        assertThrows(IllegalArgumentException.class, () -> gift.make(null));
        // A new Result has a null response, which make refuses just as it refuses a null result.
        assertThrows(IllegalArgumentException.class, () -> gift.make(new Result()));
    }
}
