/*
 * A write-only holder: the three fields are set through setters and no getter reads them back.
 */
package com.callevex.entry;

/**
 * An app market: its name, the detail page class and its package.
 */
public class MarketModel {
    private String marketName;
    private String detailClass;
    private String pkgName;

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public void setDetailClass(String detailClass) {
        this.detailClass = detailClass;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }
}
