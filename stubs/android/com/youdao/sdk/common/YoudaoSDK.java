// Stand-in for com.youdao.sdk.common.YoudaoSDK (Youdao ad SDK, not served by any registry): this build
// shows no ads, so there is nothing to start.
package com.youdao.sdk.common;

import android.content.Context;

public class YoudaoSDK {
    private YoudaoSDK() {
    }

    public static void init(Context context) {
    }
}
