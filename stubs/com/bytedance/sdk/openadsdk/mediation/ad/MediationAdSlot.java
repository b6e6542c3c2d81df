// Stand-in for the ad SDK's MediationAdSlot (com.bytedance.sdk.openadsdk.mediation.ad): keeps the reward
// amount and name (the stand-in reward ad hands them back); the other settings are accepted and ignored.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {
    private final int rewardAmount;
    private final String rewardName;

    private MediationAdSlot(Builder b) {
        rewardAmount = b.rewardAmount;
        rewardName = b.rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public static class Builder {
        private int rewardAmount;
        private String rewardName;

        /**
         * Unlike the SDK, whose built slot reports these settings back (muted, volume, bid notify,
         * splash fallback, extras), this builder keeps none of them.
         */
        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public Builder setBidNotify(boolean bidNotify) {
            return this;
        }

        public Builder setMediationSplashRequestInfo(MediationSplashRequestInfo info) {
            return this;
        }

        public Builder setExtraObject(String key, Object value) {
            return this;
        }

        public Builder setRewardAmount(int amount) {
            this.rewardAmount = amount;
            return this;
        }

        public Builder setRewardName(String name) {
            this.rewardName = name;
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot(this);
        }
    }
}
