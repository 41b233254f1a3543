/*
 * Stand-in for the game maker's common library (not served by any registry): a small working
 * replacement with only the members that this library calls.
 */
package com.xy.httpreq;

public enum AdType {
    reward, request, unknown, onclick, show
}
