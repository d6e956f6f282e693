// Stand-in for com.youdao.sdk.nativeads.YouDaoNativeAdLoadedListener (Youdao ad SDK, not served by any
// registry).
package com.youdao.sdk.nativeads;

public interface YouDaoNativeAdLoadedListener {
    void onAdLoaded(int position);

    void onAdRemoved(int position);
}
