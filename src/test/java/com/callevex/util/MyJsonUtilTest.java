/*
 * Pins how MyJsonUtil coerces JSON values. Ints come from numbers or numeric strings, with -1 or a
 * given default on failure. Longs, truthy booleans, strings taken only from string values, string
 * arrays and key presence are covered too. AdIdModel lists are read from either JSON arrays or
 * comma-separated strings. One shared object holds every value shape the readers are tried on.
 */
package com.callevex.util;

import static org.junit.Assert.*;

import com.callevex.entry.AdIdModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Job 12: MyJsonUtil's readers on the value types their comments name, and the config models. */
@RunWith(RobolectricTestRunner.class)
public class MyJsonUtilTest {
    private static JSONObject json() throws Exception {
        // i is an int and s a numeric string. bad is a non-numeric string, l a number past int
        // range, and ls the same number as a string. d is fractional, t a boolean, z zero, n JSON
        // null and arr a mixed array.
        return new JSONObject("{\"i\":7,\"s\":\"12\",\"bad\":\"12a\",\"l\":12345678901,\"ls\":\"12345678901\","
                + "\"d\":2.5,\"t\":true,\"z\":0,\"n\":null,\"arr\":[\"a\",3]}");
    }

    @Test
    public void numbersAndBooleans() throws Exception {
        JSONObject j = json();
        assertEquals(7, MyJsonUtil.toInt(j, "i"));
        assertEquals(12, MyJsonUtil.toInt(j, "s"));
        assertEquals(-1, MyJsonUtil.toInt(j, "bad"));
        for (String other : new String[] {"bad", "l", "d", "n", "missing"}) {
            // Every value that cannot become an int yields the default. 12345678901 overflows int,
            // 2.5 is not cut to 2, and null and missing count the same.
            assertEquals(other, 9, MyJsonUtil.toInt(j, other, 9));
        }
        assertEquals(12345678901L, MyJsonUtil.toLong(j, "l"));
        // An int widens to long and a numeric string parses, but 2.5 gives -1 rather than being
        // cut.
        assertEquals(7, MyJsonUtil.toLong(j, "i"));
        assertEquals(12345678901L, MyJsonUtil.toLong(j, "ls"));
        assertEquals(-1, MyJsonUtil.toLong(j, "d"));
        assertEquals(-1, MyJsonUtil.toLong(j, "bad"));

        assertTrue(MyJsonUtil.toBoolean(j, "t"));
        // A nonzero number is true while the string "12" is false.
        assertTrue(MyJsonUtil.toBoolean(j, "i"));
        assertFalse(MyJsonUtil.toBoolean(j, "z"));
        assertFalse(MyJsonUtil.toBoolean(j, "s"));
        assertFalse(MyJsonUtil.toBoolean(j, "missing"));
        assertTrue(MyJsonUtil.toBoolean(j, "missing", true));
        // The default applies to a missing key and to a non-boolean string. A real 0 stays false
        // even with a true default.
        assertTrue(MyJsonUtil.toBoolean(j, "s", true));
        assertFalse(MyJsonUtil.toBoolean(j, "z", true));
        assertTrue(MyJsonUtil.toBoolean(j, "i", false));
        assertTrue(MyJsonUtil.toBoolean(j, "t", false));
    }

    @Test
    public void stringsAndKeys() throws Exception {
        JSONObject j = json();
        assertEquals("12", MyJsonUtil.toVString(j, "s"));
        // A non-string value such as 7 yields "" rather than "7".
        assertEquals("", MyJsonUtil.toVString(j, "i"));
        assertEquals("", MyJsonUtil.toVString(j, "missing"));
        // Elements are turned to strings, so 3 becomes "3"; a non-array value gives an empty
        // array.
        assertArrayEquals(new String[] {"a", "3"}, MyJsonUtil.toStrings(j, "arr"));
        assertEquals(0, MyJsonUtil.toStrings(j, "s").length);
        // A key holding JSON null or 0 still counts as present.
        assertTrue(MyJsonUtil.containsKey(j, "n"));
        assertTrue(MyJsonUtil.containsKey(j, "z"));
        assertFalse(MyJsonUtil.containsKey(j, "missing"));
    }

    @Test
    public void idListsAreReadFromJsonArraysAndFromCommaStrings() throws Exception {
        // Both encodings must read the same; the JSON parser accepts single quotes.
        for (String ids : new String[]{
                "{'tag_name':'t','awardid':['r1','r2'],'bid':['b1'],'spoid':[]}",
                "{'tag_name':'t','awardid':'r1,r2','bid':'b1','spoid':''}"}) {
            AdIdModel m = MyJsonUtil.toAdIdModel(new JSONObject(ids));
            assertEquals(ids, Arrays.asList("r1", "r2"), m.getAwardidList());
            assertEquals(ids, "b1", m.getBid());
            // An empty array and an empty string both give "".
            assertEquals(ids, "", m.getSpoid());
            assertEquals(ids, "", m.getNativeid()); // absent
        }
    }
}
