// Stand-in for com.youdao.sdk.nativeads.YouDaoNativeAdPositioning (Youdao ad SDK, not served by any
// registry): where ad rows would go. No ad is loaded here, so no row is placed.
package com.youdao.sdk.nativeads;

public class YouDaoNativeAdPositioning {
    private YouDaoNativeAdPositioning() {
    }

    public static YouDaoNativeAdPositioning clientPositioning() {
        return new YouDaoNativeAdPositioning();
    }

    public YouDaoNativeAdPositioning addFixedPosition(int position) {
        return this;
    }

    public YouDaoNativeAdPositioning enableRepeatingPositions(int interval) {
        return this;
    }
}
