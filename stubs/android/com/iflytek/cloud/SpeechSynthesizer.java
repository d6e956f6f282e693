// Stand-in for com.iflytek.cloud.SpeechSynthesizer of iFlytek's MSC SDK (cloud text to speech, not served
// by any registry). No voice can be had here, so it "speaks" one tone per word of the text, each as long
// as its word: it writes them as raw 16 kHz mono 16-bit PCM to the "tts_audio_path" parameter, plays them
// through an AudioTrack as the SDK plays its first reading itself, and then calls onCompleted.
package com.iflytek.cloud;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private static final int RATE = 16000;
    private final Map<String, String> params = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    /** The reading now playing; pause, stop and destroy clear it, which ends that reading's thread. */
    private volatile Object reading;
    private SynthesizerListener listener;

    public static SpeechSynthesizer createSynthesizer(Context context, Object initListener) {
        return new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        String[] words = text == null ? new String[0] : text.trim().split("\\s+");
        if (words.length == 0 || words[0].isEmpty()) {
            main.post(() -> listener.onCompleted(new SpeechError(20009, "no text to read")));
            return 20009;
        }
        byte[] pcm = tones(words, Integer.parseInt(params.getOrDefault("volume", "50")));
        String path = params.get("tts_audio_path");
        if (path != null) {
            try (FileOutputStream out = new FileOutputStream(path)) {
                out.write(pcm);
            } catch (IOException e) {
                main.post(() -> listener.onCompleted(new SpeechError(10109, e.toString())));
                return 10109;
            }
        }
        Object current = new Object();
        reading = current;
        this.listener = listener;
        listener.onSpeakBegin();
        new Thread(() -> {
            int size = AudioTrack.getMinBufferSize(RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size, AudioTrack.MODE_STREAM);
            try {
                track.play();
                for (int off = 0; off < pcm.length && reading == current; off += size) {
                    track.write(pcm, off, Math.min(size, pcm.length - off));
                }
                track.stop();
            } finally {
                track.release();
            }
            if (reading == current) {
                reading = null;
                main.post(() -> listener.onCompleted(null));
            }
        }).start();
        return 0;
    }

    /** 16-bit little-endian samples: per word a 330 Hz tone of 150 ms + 40 ms a letter, then 80 ms of silence. */
    private static byte[] tones(String[] words, int volume) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        double amplitude = 8000.0 * volume / 100;
        for (String word : words) {
            int n = RATE * (150 + 40 * word.length()) / 1000;
            int fade = RATE / 100;
            for (int i = 0; i < n + RATE * 80 / 1000; i++) {
                double envelope = i >= n ? 0 : Math.min(1.0, Math.min(i, n - i) / (double) fade);
                int s = (int) (amplitude * envelope * Math.sin(2 * Math.PI * 330 * i / RATE));
                out.write(s & 0xFF);
                out.write((s >> 8) & 0xFF);
            }
        }
        return out.toByteArray();
    }

    public void pauseSpeaking() {
        if (reading != null) {
            reading = null;
            listener.onSpeakPaused();
        }
    }

    public void stopSpeaking() {
        reading = null;
    }

    public void destroy() {
        reading = null;
    }
}
