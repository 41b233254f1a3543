/*
 * The counters are public fields, read as they are. rates maps a source name to its RateItem, and
 * getRItem covers sources that are not in the map.
 */
package com.callevex.entry;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad_interval settings of the remote config, filled by Configure.getAdCount.
 */
public class AdCountCtr {
    public int ad_gamepause_ad;
    public int ad_gameresult_ad;
    public int ad_gamerate;
    public int ad_resume_ad;
    public int ad_mi_rate;
    public int ad_interval;
    public Map<String, RateItem> rates = new HashMap<String, RateItem>();

    /**
     * 未配置的来源取 getAdCount 的默认值：index 0, rate 2
     */
    public RateItem getRItem(String source) {
        RateItem ri = rates.get(source);
        if (ri == null) {
            // The default is a new object on each call and is never put into the map.
            ri = new RateItem();
            ri.ad_spot_start = 0;
            ri.ad_spot_rate = 2;
        }
        return ri;
    }

    public boolean isRateOpen() {
        return ad_gamerate > 0;
    }
}
