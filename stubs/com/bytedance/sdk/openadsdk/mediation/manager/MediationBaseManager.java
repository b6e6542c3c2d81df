// Stand-in for the ad SDK's MediationBaseManager (com.bytedance.sdk.openadsdk.mediation.manager): a
// placeholder ad is ready (and express) until destroyed.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {
    private final MediationAdEcpmInfo showEcpm;
    private boolean destroyed;

    public MediationBaseManager(MediationAdEcpmInfo showEcpm) {
        this.showEcpm = showEcpm;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    public boolean isReady() {
        return !destroyed;
    }

    public boolean isExpress() {
        return true;
    }

    public void destroy() {
        destroyed = true;
    }
}
