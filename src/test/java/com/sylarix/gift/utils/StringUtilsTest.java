package com.sylarix.gift.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sylarix.gift.GiftQuery;
import com.sylarix.gift.data.Query;
import com.sylarix.gift.data.RawData;

import org.junit.jupiter.api.Test;

class StringUtilsTest {

    @Test
    void rawDataWithCharsBelow0x10SurvivesHex() throws Exception {
        RawData rawData = new RawData();
        rawData.setId("raw");
        rawData.setData("\u0001\u0002AB");
        GiftQuery gift = new GiftQuery();

        String frame = gift.make(new Query.Builder().identity("dev1").time(1700000000000L).rawData(rawData).build());

        assertEquals("#dev1$400,20231114,221320;raw,01024142", frame);
        assertEquals(rawData, gift.parse(frame).getRawData());
    }
}
