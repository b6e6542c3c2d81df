// Stand-in for the ad SDK's MediationConfig (com.bytedance.sdk.openadsdk.mediation.init).
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationConfig {

    private MediationConfig() {
    }

    public static class Builder {
        /**
         * Unlike the SDK's builder, this one drops the segment info instead of keeping it in the
         * built config.
         */
        public Builder setMediationConfigUserInfoForSegment(MediationConfigUserInfoForSegment info) {
            return this;
        }

        public MediationConfig build() {
            return new MediationConfig();
        }
    }
}
