/*
 * Plain public fields; AdCountCtr.getRItem supplies 0 and 2 when a source has no entry.
 */
package com.callevex.entry;

/**
 * 插屏按来源的频率：从第几次开始展示，每几次展示一次
 */
public class RateItem {
    public int ad_spot_start;
    public int ad_spot_rate;
}
