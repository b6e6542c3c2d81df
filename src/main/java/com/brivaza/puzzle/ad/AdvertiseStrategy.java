/*
 * Both methods allow ads only when HPoint.showAd() is true and a newly built AuditVersionManager
 * reports no clear version.
 */
package com.brivaza.puzzle.ad;

import com.brivaza.common.HPoint.HPoint;

// 广告策略
public class AdvertiseStrategy {

    public static boolean isShowAdvertise() {
        if (!HPoint.showAd()) {
            return false;
        }

        return !new AuditVersionManager().isClearVersion();

    }

    public static boolean isShowSplashAdvertise() {
        if (!HPoint.showAd()) {
            return false;
        }

        return !new AuditVersionManager().isClearVersion();

    }

}
