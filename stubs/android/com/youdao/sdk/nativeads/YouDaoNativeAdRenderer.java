// Stand-in for com.youdao.sdk.nativeads.YouDaoNativeAdRenderer (Youdao ad SDK, not served by any
// registry): would draw ads with a ViewBinder; no ad is loaded here.
package com.youdao.sdk.nativeads;

public class YouDaoNativeAdRenderer {
    public YouDaoNativeAdRenderer(ViewBinder viewBinder) {
    }
}
