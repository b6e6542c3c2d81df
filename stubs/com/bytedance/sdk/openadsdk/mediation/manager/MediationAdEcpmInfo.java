// Stand-in for the ad SDK's MediationAdEcpmInfo (com.bytedance.sdk.openadsdk.mediation.manager): the
// getters the app logs and reports. A placeholder ad comes from no network and earns nothing: eCPM "0".
package com.bytedance.sdk.openadsdk.mediation.manager;

/**
 * Keeps only slotId, requestId and ritType; every other getter returns a fixed value, whereas the
 * SDK reports the served ad's data.
 */
public class MediationAdEcpmInfo {
    private final String slotId;
    private final String requestId;
    private final String ritType;

    public MediationAdEcpmInfo(String slotId, String requestId, String ritType) {
        this.slotId = slotId;
        this.requestId = requestId;
        this.ritType = ritType;
    }

    public String getSdkName() {
        return "standin";
    }

    public String getCustomSdkName() {
        return "";
    }

    public String getSlotId() {
        return slotId;
    }

    public String getEcpm() {
        return "0";
    }

    public String getReqBiddingType() {
        return "0";
    }

    public String getErrorMsg() {
        return "";
    }

    public String getRequestId() {
        return requestId;
    }

    public String getRitType() {
        return ritType;
    }

    public String getAbTestId() {
        return "";
    }

    public String getScenarioId() {
        return "";
    }

    public String getSegmentId() {
        return "";
    }

    public String getChannel() {
        return "";
    }

    public String getSubChannel() {
        return "";
    }

    public String getCustomData() {
        return "";
    }
}
