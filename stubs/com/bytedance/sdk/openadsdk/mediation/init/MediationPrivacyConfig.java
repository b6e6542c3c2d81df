// Stand-in for the ad SDK's MediationPrivacyConfig (com.bytedance.sdk.openadsdk.mediation.init), with the
// SDK's defaults.
package com.bytedance.sdk.openadsdk.mediation.init;

import java.util.List;

public class MediationPrivacyConfig implements IMediationPrivacyConfig {
    @Override
    public boolean isLimitPersonalAds() {
        return false;
    }

    @Override
    public boolean isProgrammaticRecommend() {
        return true;
    }

    @Override
    public List<String> getCustomAppList() {
        return null;
    }

    @Override
    public boolean isCanUseOaid() {
        return true;
    }
}
