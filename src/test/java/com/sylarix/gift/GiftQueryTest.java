/*
 * Checks GiftQuery against exact frame strings: make writes the header and groups in selector
 * order, parse decodes each group, both refuse incomplete input, and parse returns when a selector
 * announces more groups than it reads. A frame is a # marker, the identity, $, a hexadecimal
 * selector whose set bits name the groups that follow, the header time, then each group after a
 * semicolon.
 */
package com.sylarix.gift;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import com.sylarix.gift.data.AlarmParameter;
import com.sylarix.gift.data.Cell;
import com.sylarix.gift.data.GpsLocation;
import com.sylarix.gift.data.Phone;
import com.sylarix.gift.data.Query;
import com.sylarix.gift.data.Wifi;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

class GiftQueryTest {

    static final long TIME = 1700000000000L; // 20231114,221320 GMT

    private final GiftQuery gift = new GiftQuery();

    static Cell cell() {
        Cell cell = new Cell();
        cell.setOperator("20801");
        cell.setLac(0x1a2b);
        cell.setCid(0x3c4d);
        cell.setRssi(-80);
        cell.setNetworkType(Cell.Type.UMTS);
        return cell;
    }

    @Test
    void makeWritesHeaderAndGroupsInSelectorOrder() {
        Phone phone = new Phone();
        phone.setRssi(-70);
        phone.setNetwork(Phone.Network.AVAILABLE);
        phone.setBatteryPercent(80);
        phone.setBatteryState(Phone.BatteryState.CHARGE);
        Wifi wifi = new Wifi();
        wifi.setBssid("aa:bb:cc:dd:ee:ff");
        wifi.setSsid("home");
        wifi.setLevel(-60f);
        wifi.setFrequency(2412);
        wifi.setOperator("isp");
        wifi.setCapabilities("WPA2");
        Query query = new Query.Builder().identity("dev1").time(TIME)
                .gpsLocation(new GpsLocation.Builder().latitude(47.820252).longitude(-7.321227).altitude(440.0)
                        .time(TIME).validity(GpsLocation.Validity.VALID).speed(10f).bearing(277).nbSatellites(9)
                        .accuracy(12f).build())
                .phone(phone)
                .alarmParameter(new AlarmParameter.Builder().alarm(AlarmParameter.Alarm.OverSpeed).param1("90")
                        .param2("x").build())
                .cells(Collections.singletonList(cell())).wifis(Collections.singletonList(wifi)).build();

        // Selector 3047 sets bits 0, 1, 2, 6, 12 and 13, one for each of the six groups: the fix,
        // two phone groups, the alarm, the cell and the wifi. Latitude 47.820252 becomes
        // N4749.2151 because 0.820252 times 60 is 49.2151 minutes, the negative longitude becomes
        // W, and 10 m/s is written as 19.44 knots.
        assertEquals("#dev1$3047,20231114,221320"
                + ";A,N4749.2151,W00719.2736,440,19.44,277,20231114,221320,9,3,3,3,12"
                + ";1,-70,1;80,1;4,21,90,x"
                + ";20801,1a2b,3c4d,-80,20231114,221320,6,0,0"
                + ";aabbccddeeff,home,-60.0,2412,20231114,221320,isp,WPA2", gift.make(query));
    }

    @Test
    void parseDecodesEachGroupOfTheSelector() throws Exception {
        // Selector 1027 sets bits 0, 1, 2, 5 and 12; the bit 5 group carries the text inputs,
        // whose escaped comma must come back plain, and the two cells share one group split by a
        // colon.
        Query query = gift.parse("#abc$1027,20231114,221320"
                + ";A,N4749.2151,E00719.2736,440,19.44,277,20231114,221320,9,3,3,3,12"
                + ";1,-70,1;80,2;hello\\, world,two"
                + ";20801,1a2b,3c4d,-80,20231114,221320,6,1,1:20810,0042,0a0b,-95,20231114,221320,2,0,0");

        assertEquals("abc", query.getIdentity());
        assertEquals(TIME, query.getTime());
        GpsLocation gps = query.getGpsLocation();
        assertEquals(GpsLocation.Validity.VALID, gps.getValidity());
        assertEquals(47.820252, gps.getLatitude(), 1e-6);
        assertEquals(7.321227, gps.getLongitude(), 1e-6);
        assertEquals(10f, gps.getSpeed(), 0.01f);
        assertEquals(12f, gps.getAccuracy());
        assertEquals(TIME, gps.getTime());
        assertEquals(-70, query.getPhone().getRssi());
        assertEquals(Phone.Network.AVAILABLE, query.getPhone().getNetwork());
        // Battery code 2 decodes to FULL, while the make test writes code 1 for CHARGE.
        assertEquals(Phone.BatteryState.FULL, query.getPhone().getBatteryState());
        assertEquals("hello, world", query.getInputs().getTxt1());
        assertEquals("two", query.getInputs().getTxt2());
        assertEquals(2, query.getCells().size());
        Cell cell = query.getCells().get(0);
        assertEquals(0x1a2b, cell.getLac());
        assertEquals(0x3c4d, cell.getCid());
        assertEquals(Cell.Type.UMTS, cell.getNetworkType());
        // The first cell's trailing 1,1 give band A800 and access GSM; the make test writes 0,0
        // for a cell that sets neither.
        assertEquals(Cell.Band.A800, cell.getBand());
        assertEquals(Cell.Access.GSM, cell.getAccess());
        assertEquals(0x0a0b, query.getCells().get(1).getCid());
        assertNull(query.getAlarmParameter());
    }

    @Test
    void makeRefusesQueriesWithoutHeaderValues() {
        assertThrows(IllegalArgumentException.class, () -> gift.make(null));
        // Identity and time are both required, and leaving out either one makes make throw, as a
        // null query does.
        assertThrows(IllegalArgumentException.class, () -> gift.make(new Query.Builder().time(TIME).build()));
        assertThrows(IllegalArgumentException.class, () -> gift.make(new Query.Builder().identity("dev1").build()));
    }

    @Test
    void parseRefusesFramesWithoutMarkerOrGroup() {
        assertThrows(IllegalArgumentException.class, () -> gift.parse("dev1$1,20231114,221320;1,-70,1"));
        // A frame without the # marker fails, and so does one whose selector announces a group
        // that never follows.
        assertThrows(IllegalArgumentException.class, () -> gift.parse("#dev1$1,20231114,221320"));
    }

    @Test
    void cellsAreWrittenWithoutPhone() throws Exception {
        Query query = new Query.Builder().identity("dev1").time(TIME).cells(Arrays.asList(cell())).build();

        String frame = gift.make(query);

        // Selector 1000 is bit 12 alone, so the cell group is written with no phone group before
        // it, and parse gives back an equal query.
        assertEquals("#dev1$1000,20231114,221320;20801,1a2b,3c4d,-80,20231114,221320,6,0,0", frame);
        assertEquals(query, gift.parse(frame));
    }

    @Test
    void parseEndsWhenGroupsOutnumberSelectorBitsUpToBit30() {
        // Selector 40000000 is bit 30 alone, yet two groups follow; the preemptive timeout fails
        // the test if parse loops instead of returning with the header decoded.
        Query query = assertTimeoutPreemptively(Duration.ofSeconds(5),
                () -> gift.parse("#dev1$40000000,20231114,221320;x;y"));

        assertEquals("dev1", query.getIdentity());
    }
}
