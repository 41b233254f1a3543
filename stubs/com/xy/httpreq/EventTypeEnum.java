/*
 * Stand-in for the game maker's common library (not served by any registry): a small working
 * replacement with only the members that this library calls.
 */
package com.xy.httpreq;

public enum EventTypeEnum {
    SPOST_VIEW_AD("spost_view_ad");

    private final String type;

    EventTypeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
