// Stand-in for the ad SDK's TTClientBidding (com.bytedance.sdk.openadsdk): the app only passes ads as this type.
package com.bytedance.sdk.openadsdk;

public interface TTClientBidding {
}
