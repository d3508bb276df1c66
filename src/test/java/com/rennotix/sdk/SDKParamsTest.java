package com.rennotix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SDKParamsTest {

    @Test
    public void gettersParseTextAndTellAbsentFromNull() {
        assertEquals("", new SDKParams(null).toString());

        Map<String, String> map = new HashMap<>();
        map.put("U8_A", "TRUE");
        map.put("U8_B", "yes");
        map.put("n", "200");
        map.put("none", null);
        SDKParams params = new SDKParams(map);

        assertTrue(params.getBoolean("U8_A"));
        assertFalse(params.getBoolean("U8_B"));
        assertNull(params.getBoolean("absent"));
        assertEquals(200, params.getInt("n"));
        assertEquals(Long.valueOf(200), params.getLong("n"));
        assertNull(params.getLong("absent"));
        assertNull(params.getShort("absent"));
        try {
            params.getByte("n");
            fail("200 is out of byte range");
        } catch (NumberFormatException expected) {
        }
        try {
            params.getFloat("U8_B");
            fail("not a number");
        } catch (NumberFormatException expected) {
        }

        assertNull(params.getString("none"));
        assertTrue(params.contains("none"));
        assertFalse(params.contains("absent"));
        assertTrue(params.toString().contains("none=null\n"));

        String[] keys = params.getLikeKeys("U8_").toArray(new String[0]);
        Arrays.sort(keys);
        assertEquals(Arrays.asList("U8_A", "U8_B"), Arrays.asList(keys));
        assertEquals(Collections.emptyList(), params.getLikeKeys("x"));
    }
}
