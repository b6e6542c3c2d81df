// Stand-in for the ad SDK's MediationSplashRequestInfo (com.bytedance.sdk.openadsdk.mediation.ad): the
// fallback splash request; the stand-in never needs the fallback, so it keeps nothing.
package com.bytedance.sdk.openadsdk.mediation.ad;

public abstract class MediationSplashRequestInfo {
    public MediationSplashRequestInfo(String adnName, String slotId, String appId, String appKey) {
    }
}
