/*
 * Checks edge cases of GiftQuery, mostly by encoding a query, decoding the frame and comparing one
 * decoded part with what went in. One case instead parses a hand-written frame that omits the GPS
 * accuracy field.
 */
package com.sylarix.gift;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.sylarix.gift.data.CommandResponse;
import com.sylarix.gift.data.Inputs;
import com.sylarix.gift.data.Query;
import com.sylarix.gift.data.ServerCommandDesc;
import com.sylarix.gift.data.Wifi;

import java.util.Collections;

import org.junit.jupiter.api.Test;

class GiftQueryExtractTest {

    private final GiftQuery gift = new GiftQuery();

    /**
     * Adds the identity and time that make requires, so each test supplies only the group it is
     * about.
     */
    private Query roundTrip(Query.Builder builder) throws Exception {
        return gift.parse(gift.make(builder.identity("dev1").time(GiftQueryTest.TIME).build()));
    }

    @Test
    void unsetInputsStayNullWhateverTheirPosition() throws Exception {
        Inputs inputs = new Inputs();
        inputs.setTorI1((short) 1);
        // Only TorI1 and AnaI1 are set; equality with the decoded Inputs shows that the other
        // inputs stay null and the set values keep their places.
        inputs.setAnaI1(2.5);

        assertEquals(inputs, roundTrip(new Query.Builder().inputs(inputs)).getInputs());
    }

    @Test
    void wifiWithoutOperatorAndCapabilities() throws Exception {
        Wifi wifi = new Wifi();
        // The BSSID has no colons because the encoder drops them, so only this form survives the
        // round trip unchanged.
        wifi.setBssid("aabbccddeeff");
        wifi.setSsid("home");
        wifi.setLevel(-70f);
        wifi.setFrequency(2412);

        Wifi parsed = roundTrip(new Query.Builder().wifis(Collections.singletonList(wifi))).getWifis().get(0);

        assertEquals(wifi, parsed);
        assertNull(parsed.getOperator());
        assertNull(parsed.getCapabilities());
    }

    @Test
    void gpsAccuracyWithoutItsFieldIsFourTimesTheDop() throws Exception {
        // Selector 1 means only the GPS group follows; it ends after the three 3s with no accuracy
        // field, so the 12 comes from 4 times 3.
        Query query = gift.parse("#dev1$1,20231114,221320;"
                + "A,N4749.2151,W00719.2736,440,19.44,277,20231114,221320,9,3,3,3");

        assertEquals(12f, query.getGpsLocation().getAccuracy());
    }

    @Test
    void separatorsInAnswerAndServerCommandParameterAreUnescaped() throws Exception {
        CommandResponse response = new CommandResponse();
        response.setId("7");
        response.setAck(CommandResponse.CommandState.ACK);
        // The answer holds a comma and a semicolon and the parameter a colon and a comma, all
        // frame separators; equality after the round trip shows they are escaped and restored.
        response.setAnswer("done, 3 files; ok");
        ServerCommandDesc desc = new ServerCommandDesc();
        desc.setRequest(ServerCommandDesc.ServerCommand.LSTPOS);
        desc.setParams(Collections.singletonList("dev:2,b"));

        Query query = roundTrip(new Query.Builder().commandResponse(response).serverCommandDesc(desc));

        assertEquals(response, query.getCommandResponse());
        assertEquals(desc, query.getServerCommandDesc());
    }
}
