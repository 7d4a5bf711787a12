/*
 * Parses the comma-separated field groups of a query into data objects, one static method per
 * group. Each method splits its text on commas that have no backslash before them; list groups
 * first split entries on unescaped colons. Text fields go through StringUtils.unescapeGift. Some
 * methods return a new object, while others fill a Inputs, Phone or Query passed in by the caller.
 * A field that is not a valid number throws NumberFormatException, and too few fields throw
 * ArrayIndexOutOfBoundsException.
 */
package com.sylarix.gift;

import com.sylarix.gift.data.AlarmParameter;
import com.sylarix.gift.data.Bluetooth;
import com.sylarix.gift.data.Cell;
import com.sylarix.gift.data.Chronotachygraphe;
import com.sylarix.gift.data.CommandResponse;
import com.sylarix.gift.data.GpsLocation;
import com.sylarix.gift.data.IPInfos;
import com.sylarix.gift.data.Inputs;
import com.sylarix.gift.data.Phone;
import com.sylarix.gift.data.Query;
import com.sylarix.gift.data.RawData;
import com.sylarix.gift.data.Rfid;
import com.sylarix.gift.data.ServerCommandDesc;
import com.sylarix.gift.data.Wifi;
import com.sylarix.gift.utils.DateUtils;
import com.sylarix.gift.utils.GeoUtils;
import com.sylarix.gift.utils.NumberUtils;
import com.sylarix.gift.utils.StringUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class GiftQueryExtract {

    /**
     * The negative lookbehind skips escaped commas, so "a\,b,c" splits into "a\,b" and "c";
     * GiftResult.parseCommand also uses this pattern to split command parameters.
     */
    public static final Pattern SPLIT_ELEMENT_PATTERN = Pattern.compile("(?<!\\\\),");

    /**
     * Splits list groups into entries on a colon with no backslash before it, so "x\:y:z" gives
     * the two entries "x\:y" and "z".
     */
    private static final Pattern SPLIT_LIST_PATTERN = Pattern.compile("(?<!\\\\):");

    public static GpsLocation group1(final String data) throws ParseException {
        GpsLocation result = new GpsLocation();

        // No limit is given, so trailing empty fields are dropped; an empty field 12 leaves 12
        // elements and sends accuracy through the dop branch. Fields 9 and 10 are never read.
        String[] groups = SPLIT_ELEMENT_PATTERN.split(data);
        result.setValidity(GpsLocation.Validity.validityOf(groups[0]));
        result.setLatitude(GeoUtils.extractLatitude(groups[1]));
        result.setLongitude(GeoUtils.extractLongitude(groups[2]));
        result.setAltitude(Double.valueOf(groups[3]));
        // Divides knots by MPS_IN_KNOTS to get metres per second, e.g. 10 knots gives about 5.14.
        result.setSpeed(NumberUtils.floor(Float.valueOf(groups[4]) / GiftQuery.MPS_IN_KNOTS, 2));
        result.setBearing(Integer.valueOf(groups[5]).intValue());
        // Date and time arrive as two fields and are joined with a comma for DateUtils.parseDate;
        // a ParseException from it reaches the caller.
        String date = groups[6] + "," + groups[7];
        result.setTime(DateUtils.parseDate(date).getTime());
        result.setNbSatellites(Integer.valueOf(groups[8]));
        // With 13 fields the accuracy is taken from field 12 as is; otherwise the dop in field 11
        // is multiplied by 4, reversing make's dop = ceil(accuracy / 4).
        if(groups.length == 13){
            result.setAccuracy(Float.valueOf(groups[12]));
        }
        else{
            result.setAccuracy((Float.valueOf(groups[11])*4));
        }

        return result;
    }
    
    public static RawData group1024(final String data){
        
        // A limit of 2 keeps every later comma inside the hex payload. Input with no comma has no
        // second element and throws.
        final String[] elements = SPLIT_ELEMENT_PATTERN.split(data, 2);
        RawData result = new RawData();
        
        result.setId(StringUtils.unescapeGift(elements[0]));
        result.setData(StringUtils.fromHex(elements[1]));
        
        return result;
        
    }

    public static Chronotachygraphe group128(final String data){

        // A limit of 6 lets the driver id keep any further commas.
        final String[] elements = SPLIT_ELEMENT_PATTERN.split(data, 6);
        Chronotachygraphe result = new Chronotachygraphe();

        result.setSelChrono(Chronotachygraphe.SelChrono.selChronoOf(elements[0]));
        result.setState(Chronotachygraphe.State.stateOf(elements[1]));
        result.setKmPart(Long.valueOf(elements[2]));
        result.setKmTotal(Float.valueOf(elements[3]));
        result.setDriveTime(Long.valueOf(elements[4]));
        result.setDriverId(StringUtils.unescapeGift(elements[5]));

        return result;
    }

    /**
     * An empty field leaves the matching input unset. Trailing empty fields are kept by the split,
     * so input 4 is set only when its field is present and non-empty.
     */
    public static void group16(final Inputs inputs, final String data) {
        // Fewer than three fields throws, because elements 0 to 2 are read without a length check.
        String[] elements = SPLIT_ELEMENT_PATTERN.split(data, -1);

        if(!elements[0].equals("")) inputs.setAnaI1(Double.valueOf(elements[0]));
        if(!elements[1].equals("")) inputs.setAnaI2(Double.valueOf(elements[1]));
        if(!elements[2].equals("")) inputs.setAnaI3(Double.valueOf(elements[2]));
        if(elements.length == 4 && !elements[3].equals("")) inputs.setAnaI4(Double.valueOf(elements[3]));
    }

    public static List<Rfid> group16384(final String data){
        List<Rfid> result = new ArrayList<Rfid>();
        // Each colon-separated entry becomes one Rfid, in input order.
        String[] rfids = SPLIT_LIST_PATTERN.split(data);

        for(String rfid : rfids){
            // A limit of 5 is used, but only the first three fields are read; field 3 and the rest
            // of the entry are ignored.
            String[] elements = SPLIT_ELEMENT_PATTERN.split(rfid, 5);
            Rfid r = new Rfid();
            r.setRfid(StringUtils.unescapeGift(elements[0]));
            r.setData(StringUtils.unescapeGift(elements[1]));
            r.setLevel(Float.valueOf(elements[2]));
            result.add(r);
        }
        return result;
    }

    public static void group2(final Phone phone, final String data) {
        // With a limit of 3, any extra commas stay in the network field, and Integer.valueOf then
        // throws on it.
        final String[] elements = SPLIT_ELEMENT_PATTERN.split(data, 3);
        phone.setApc(Phone.APCState.stateOf(Integer.valueOf(elements[0])));
        phone.setRssi(Integer.valueOf(elements[1]));
        phone.setNetwork(Phone.Network.stateOf(Integer.valueOf(elements[2])));
    }

    public static void group2048(final Query query, final String data) {
        // Element 1 is never read; parameters start at element 2. valueOf throws
        // IllegalArgumentException for an unknown command name.
        String[] elements = SPLIT_ELEMENT_PATTERN.split(data);
        ServerCommandDesc scd = new ServerCommandDesc();
        scd.setRequest(ServerCommandDesc.ServerCommand.valueOf(elements[0].toUpperCase()));

        if(scd.getRequest().getNbParams()>0){
            List<String> params = new ArrayList<String>();
            // Reads getNbParams() elements starting at index 2; with 2 parameters, elements 2 and
            // 3 are read, and a shorter input throws.
            for(int i = 2; i<scd.getRequest().getNbParams()+2; i++){
                params.add(StringUtils.unescapeGift(elements[i]));
            }
            scd.setParams(params);
        }

        query.setServerCommandDesc(scd);
    }

    public static CommandResponse group256(final String data){
        // The limit of 3 keeps commas inside the answer text.
        String[] elements = SPLIT_ELEMENT_PATTERN.split(data, 3);
        CommandResponse result = new CommandResponse();

        result.setId(elements[0]);
        result.setAck(CommandResponse.CommandState.stateOf(Integer.valueOf(elements[1])));
        result.setAnswer(StringUtils.unescapeGift(elements[2]));

        return result;
    }

    public static void group32(final Inputs inputs, final String data) {

        String[] elements = SPLIT_ELEMENT_PATTERN.split(data, 2);

        inputs.setTxt1(StringUtils.unescapeGift(elements[0]));
        inputs.setTxt2(StringUtils.unescapeGift(elements[1]));

    }

    public static List<Bluetooth> group32768(final String data){
        List<Bluetooth> result = new ArrayList<Bluetooth>();
        String[] bluetooths = SPLIT_LIST_PATTERN.split(data);

        for(String blue : bluetooths){
            // Only the address and level are read from up to four fields.
            String[] elements = SPLIT_ELEMENT_PATTERN.split(blue, 4);
            Bluetooth b = new Bluetooth();
            b.setBdAddr(StringUtils.unescapeGift(elements[0]));
            b.setLevel(Float.valueOf(elements[1]));
            result.add(b);
        }

        return result;
    }

    public static void group4(final Phone phone, final String data) {
            final String[] elements = SPLIT_ELEMENT_PATTERN.split(data, 2);
            phone.setBatteryPercent(Integer.valueOf(elements[0]));
            phone.setBatteryState(Phone.BatteryState.stateOf(Integer.valueOf(elements[1])));
    }

    public static List<Cell> group4096(final String data){
        List<Cell> result = new ArrayList<Cell>();
        String[] cells = SPLIT_LIST_PATTERN.split(data);
        
        for(String cell : cells){
            // Fields 4 and 5 are skipped. The limit of 9 puts any extra fields into element 8, and
            // its access parse then fails.
            String[] elements = SPLIT_ELEMENT_PATTERN.split(cell, 9);
            Cell c = new Cell();
            c.setOperator(elements[0]);
            // LAC and CID are hexadecimal, so "1A2B" becomes 6699.
            c.setLac(Integer.valueOf(elements[1], 16));
            c.setCid(Integer.valueOf(elements[2], 16));
            c.setRssi(Integer.valueOf(elements[3]));
            c.setNetworkType(Cell.Type.typeOf(Integer.valueOf(elements[6])));
            c.setBand(Cell.Band.bandOf(Integer.valueOf(elements[7])));
            c.setAccess(Cell.Access.accessOf(Integer.valueOf(elements[8])));
            result.add(c);
        }
        
        return result;
    }

    public static void group512(final Query query, final String data){
        // The limit of 2 lets the firmware string keep any commas.
        String[] elements = SPLIT_ELEMENT_PATTERN.split(data, 2);
        query.setVersion(Integer.valueOf(elements[0]));
        query.setFirmware(elements[1]);
    }

    public static AlarmParameter group64(final String data){
        // The limit of 4 leaves any remaining commas in param2; fewer than four fields throws.
        final String[] elements = SPLIT_ELEMENT_PATTERN.split(data, 4);
        AlarmParameter result = new AlarmParameter();
        result.setCause(AlarmParameter.Cause.causeOf(Integer.valueOf(elements[0])));
        result.setAlarm(AlarmParameter.Alarm.alarmOf(elements[1]));
        result.setParam1(elements[2]);
        result.setParam2(elements[3]);
        return result;
    }

    public static List<IPInfos> group65536(final String data){
        List<IPInfos> result = new ArrayList<IPInfos>();

        String[] ipinfos = SPLIT_LIST_PATTERN.split(data);

        for(String ipinfo : ipinfos){
            // Only the address, gateway and hostname are read from each entry.
            String[] elements = SPLIT_ELEMENT_PATTERN.split(ipinfo, 5);
            IPInfos i = new IPInfos();
            i.setIpAddress(StringUtils.unescapeGift(elements[0]));
            i.setIpGateway(StringUtils.unescapeGift(elements[1]));
            i.setHostname(StringUtils.unescapeGift(elements[2]));
            result.add(i);
        }

        return result;
    }

    /**
     * As in group16, an empty field leaves the input unset, and input 4 is set only when its
     * trailing field is present and non-empty.
     */
    public static void group8(final Inputs inputs, final String data) {
        // Short.valueOf throws for values outside -32768 to 32767.
        String[] elements = SPLIT_ELEMENT_PATTERN.split(data, -1);

        if(!elements[0].equals("")) inputs.setTorI1(Short.valueOf(elements[0]));
        if(!elements[1].equals("")) inputs.setTorI2(Short.valueOf(elements[1]));
        if(!elements[2].equals("")) inputs.setTorI3(Short.valueOf(elements[2]));
        if(elements.length == 4 && !elements[3].equals("")) inputs.setTorI4(Short.valueOf(elements[3]));
    }

    public static List<Wifi> group8192(final String data){
        List<Wifi> result = new ArrayList<Wifi>();

        String[] hotspots = SPLIT_LIST_PATTERN.split(data);

        for(String hotspot : hotspots){
            // Trailing empty fields are kept, so an empty operator or capabilities gives null;
            // capabilities are read only when field 7 is present. Fields 4 and 5 are skipped.
            String[] elements = SPLIT_ELEMENT_PATTERN.split(hotspot, -1);
            Wifi h = new Wifi();
            // The BSSID is stored as received, without unescaping, unlike the SSID and operator.
            h.setBssid(elements[0]);
            h.setSsid(StringUtils.unescapeGift(elements[1]));
            h.setLevel(Float.valueOf(elements[2]));
            h.setFrequency(Integer.valueOf(elements[3]));
            h.setOperator(StringUtils.unescapeGift(elements[6]));
            if(elements.length == 8) h.setCapabilities(StringUtils.unescapeGift(elements[7]));
            result.add(h);
        }

        return result;
    }

    /**
     * A private constructor, because every member is static.
     */
    private GiftQueryExtract() {

    }
}
