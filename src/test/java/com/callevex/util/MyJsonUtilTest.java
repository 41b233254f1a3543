package com.callevex.util;

import static org.junit.Assert.assertEquals;

import com.callevex.entry.AdIdModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyJsonUtilTest {

    @Test
    public void idListsAreReadFromJsonArraysAndFromCommaStrings() throws Exception {
        for (String ids : new String[]{
                "{'tag_name':'t','awardid':['r1','r2'],'bid':['b1'],'spoid':[]}",
                "{'tag_name':'t','awardid':'r1,r2','bid':'b1','spoid':''}"}) {
            AdIdModel m = MyJsonUtil.toAdIdModel(new JSONObject(ids));
            assertEquals(ids, Arrays.asList("r1", "r2"), m.getAwardidList());
            assertEquals(ids, "b1", m.getBid());
            assertEquals(ids, "", m.getSpoid());
            assertEquals(ids, "", m.getNativeid()); // absent
        }
    }
}
