// Stand-in for com.iflytek.cloud.SpeechUtility of iFlytek's MSC SDK (not served by any registry). The
// stand-in engines need no account, so the app id is not used and nothing is contacted.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private SpeechUtility() {
    }

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
