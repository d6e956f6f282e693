// Stand-in for com.iflytek.cloud.EvaluatorListener of iFlytek's MSC SDK (not served by any registry).
package com.iflytek.cloud;

import android.os.Bundle;

public interface EvaluatorListener {
    /** volume is 0-30; data is the audio just read. */
    void onVolumeChanged(int volume, byte[] data);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(EvaluatorResult result, boolean isLast);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
