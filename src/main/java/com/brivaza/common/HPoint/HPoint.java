/*
 * Ad switch whose showAd check always answers true.
 */
package com.brivaza.common.HPoint;

public class HPoint {

    public static boolean showAd() {
        return true;
    }
}
