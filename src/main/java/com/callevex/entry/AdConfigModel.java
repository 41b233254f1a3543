/*
 * A plain holder filled by setters. Only the tag, the two class names and the open flag can be
 * read back; init and destory are stored but have no getter.
 */
package com.callevex.entry;

/**
 * One adapter entry of raw/base_cccore: its tag, the adapter class and the class that must resolve
 * for the adapter to be used.
 */
public class AdConfigModel {
    private String adapterClassName;
    private String checkClassName;
    private String tagName;
    private boolean init;
    private boolean open;
    private boolean destory;

    public String getAdapterClassName() {
        return adapterClassName;
    }

    public void setAdapterClassName(String adapterClassName) {
        this.adapterClassName = adapterClassName;
    }

    public String getCheckClassName() {
        return checkClassName;
    }

    public void setCheckClassName(String checkClassName) {
        this.checkClassName = checkClassName;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setInit(boolean init) {
        this.init = init;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setDestory(boolean destory) {
        this.destory = destory;
    }

    /**
     * 是否启用该广告配置（"open"，默认开启）
     */
    public boolean isAdEmbed() {
        // Returns the stored open flag. The field starts false, so a default of on depends on the
        // loader calling setOpen(true).
        return open;
    }
}
