// Stand-in for com.youdao.sdk.nativeads.YouDaoNative (Youdao ad SDK, not served by any registry): only its
// event listener type is used.
package com.youdao.sdk.nativeads;

import android.view.View;

public final class YouDaoNative {
    private YouDaoNative() {
    }

    public interface YouDaoNativeEventListener {
        void onNativeImpression(View view, NativeResponse nativeResponse);

        void onNativeClick(View view, NativeResponse nativeResponse);
    }
}
