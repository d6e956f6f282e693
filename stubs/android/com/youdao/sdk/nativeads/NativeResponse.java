// Stand-in for com.youdao.sdk.nativeads.NativeResponse (Youdao ad SDK, not served by any registry): one
// loaded ad. This build loads none.
package com.youdao.sdk.nativeads;

public class NativeResponse {
}
