/*
 * Builds one query with a GPS fix, phone status, inputs, two cells and a wifi hotspot, encodes it
 * as a text frame with GiftQuery and decodes the frame again. It then builds a server result with
 * a response, a last position and two commands, and round-trips that through GiftResult. Each half
 * prints the encoded text beside what parse returns, so the output shows the wire format next to
 * the decoded values.
 */
import com.sylarix.gift.GiftQuery;
import com.sylarix.gift.GiftResult;
import com.sylarix.gift.data.Cell;
import com.sylarix.gift.data.Command;
import com.sylarix.gift.data.GpsLocation;
import com.sylarix.gift.data.Inputs;
import com.sylarix.gift.data.Location;
import com.sylarix.gift.data.Phone;
import com.sylarix.gift.data.Query;
import com.sylarix.gift.data.Result;
import com.sylarix.gift.data.Wifi;

import java.util.Arrays;

/**
 * Encodes a query and a result with the library, then decodes them again.
 * Run after the build: java -cp target/classes examples/GiftExample.java
 */
public class GiftExample {

    public static void main(String[] args) throws Exception {
        // One instant is reused for the query header, the fix and the last position; frames carry
        // it as a date field and a time field, as the tests' expected strings show.
        long time = 1700000000000L;

        GpsLocation gps = new GpsLocation.Builder().latitude(47.820252).longitude(7.321227).altitude(440.0)
                .time(time).validity(GpsLocation.Validity.VALID).speed(5.0f).bearing(277).nbSatellites(9)
                .accuracy(12.0f).build();

        Phone phone = new Phone();
        phone.setRssi(-70);
        phone.setNetwork(Phone.Network.AVAILABLE);
        phone.setBatteryPercent(80);
        phone.setBatteryState(Phone.BatteryState.CHARGE);

        Inputs inputs = new Inputs();
        inputs.setTorI1((short) 1);
        // TorI3 is set to 0 rather than left unset; unset inputs come back null after a round
        // trip, so this 0 is a real value, not an absence.
        inputs.setTorI3((short) 0);

        Cell cell1 = new Cell();
        cell1.setOperator("20801");
        cell1.setLac(0x1a2b);
        cell1.setCid(0x3c4d);
        cell1.setRssi(-80);
        cell1.setNetworkType(Cell.Type.UMTS);
        Cell cell2 = new Cell();
        cell2.setOperator("20810");
        cell2.setLac(0x0042);
        cell2.setCid(0x0a0b);
        cell2.setRssi(-95);
        cell2.setNetworkType(Cell.Type.GPRS);

        Wifi wifi = new Wifi();
        wifi.setBssid("aa:bb:cc:dd:ee:ff");
        wifi.setSsid("home");
        wifi.setLevel(-60.0f);
        wifi.setFrequency(2412);
        wifi.setOperator("isp");
        wifi.setCapabilities("WPA2");

        Query query = new Query.Builder().identity("dev1").time(time).gpsLocation(gps).phone(phone).inputs(inputs)
                .cells(Arrays.asList(cell1, cell2)).wifis(Arrays.asList(wifi)).build();

        GiftQuery giftQuery = new GiftQuery();
        String frame = giftQuery.make(query);
        System.out.println(frame);
        System.out.println(giftQuery.parse(frame));

        Result result = new Result();
        result.setResponse(Result.Response.OK);
        // No altitude is given, so it stays null; the position line then has an empty altitude
        // field, and the print below shows null.
        result.setLastPosition(new Location.Builder().latitude(47.8).longitude(7.3).time(time).build());
        Command gps1 = new Command();
        gps1.setId("42");
        gps1.setAction("GPS");
        gps1.setParams(new String[] { "1", "2" });
        Command reset = new Command();
        reset.setId("43");
        reset.setAction("RESET");
        // getCommands returns the result's own list, so adding to it is how commands reach the
        // encoder, which writes them in list order.
        result.getCommands().add(gps1);
        result.getCommands().add(reset);

        GiftResult giftResult = new GiftResult();
        String text = giftResult.make(result);
        System.out.print(text);
        Result parsed = giftResult.parse(text);
        System.out.println("response: " + parsed.getResponse());
        Location position = parsed.getLastPosition();
        System.out.println("last position: " + position.getLatitude() + "," + position.getLongitude() + ","
                + position.getAltitude() + "," + position.getTime());
        for (Command command : parsed.getCommands()) {
            System.out.println("command: " + command.getId() + " " + command.getAction() + " "
                    + Arrays.toString(command.getParams()));
        }
    }
}
