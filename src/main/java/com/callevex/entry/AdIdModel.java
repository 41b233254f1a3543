/*
 * Holds one platform's ids as lists, but each string getter gives only the first element, or an
 * empty string when the list is null or empty. getAwardidList is the only getter that returns a
 * whole list. isEffective marks an entry as usable when it has a non-empty tag_name.
 */
package com.callevex.entry;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad ids of one platform (tag_name): app id, sign key and the placement id lists.
 */
public class AdIdModel {
    private String appid;
    private String signkey;
    private String tag_name;
    private List<String> bid = new ArrayList<String>();
    private List<String> spoid = new ArrayList<String>();
    private List<String> spsid = new ArrayList<String>();
    private List<String> awardid = new ArrayList<String>();
    private List<String> nativeid = new ArrayList<String>();
    private List<String> nat1280id = new ArrayList<String>();
    private List<String> natids = new ArrayList<String>();
    private List<String> spoidvideo = new ArrayList<String>();

    /**
     * 有 tag_name 才是有效的配置
     */
    public boolean isEffective() {
        return !TextUtils.isEmpty(tag_name);
    }

    /**
     * For example, ["a","b"] gives "a", while null or [] gives an empty string.
     */
    private static String first(List<String> list) {
        return list == null || list.isEmpty() ? "" : list.get(0);
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setSignkey(String signkey) {
        this.signkey = signkey;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getBid() {
        return first(bid);
    }

    /**
     * The setters store the given reference, so a null list is accepted and later reads through
     * first give an empty string.
     */
    public void setBid(List<String> bid) {
        this.bid = bid;
    }

    public String getSpoid() {
        return first(spoid);
    }

    public void setSpoid(List<String> spoid) {
        this.spoid = spoid;
    }

    public String getSpsid() {
        return first(spsid);
    }

    public void setSpsid(List<String> spsid) {
        this.spsid = spsid;
    }

    public String getAwardid() {
        return first(awardid);
    }

    /**
     * Returns the stored list itself, which is null if setAwardid was given null.
     */
    public List<String> getAwardidList() {
        return awardid;
    }

    public void setAwardid(List<String> awardid) {
        this.awardid = awardid;
    }

    public String getNativeid() {
        return first(nativeid);
    }

    public void setNativeid(List<String> nativeid) {
        this.nativeid = nativeid;
    }

    /**
     * nat1280id and spoidvideo can be set but have no getter here.
     */
    public void setNat1280id(List<String> nat1280id) {
        this.nat1280id = nat1280id;
    }

    public String getNatids() {
        return first(natids);
    }

    public void setNatids(List<String> natids) {
        this.natids = natids;
    }

    public void setSpoidvideo(List<String> spoidvideo) {
        this.spoidvideo = spoidvideo;
    }
}
