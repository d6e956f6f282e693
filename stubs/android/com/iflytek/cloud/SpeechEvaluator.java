// Stand-in for com.iflytek.cloud.SpeechEvaluator of iFlytek's MSC SDK (cloud read-aloud scoring, not
// served by any registry). It records from the microphone (AudioRecord, 16-bit mono at "sample_rate"),
// reports the volume (0-30), ends on stopEvaluating or on silence ("vad_bos" ms before any speech,
// "vad_eos" ms after it), writes the raw PCM to "ise_audio_path" and returns a result XML in the
// read_sentence form of the SDK. No speech recogniser can be had, so the scores come from the
// recording's length and loudness measured against the reference text's words: the voiced time is laid
// over the words in proportion to their length, a word is scored by how much of its share is voiced
// and how loud, a word with almost no voice is marked omitted (dp_message 16). Scores are on the SDK's
// 0-5 scale; positions are in 10 ms frames. cancel() ends a recording with no result and no callback.
package com.iflytek.cloud;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SpeechEvaluator {
    /** Frame RMS (16-bit scale) from which a 10 ms frame counts as voiced. */
    private static final double VOICED = 500;
    private final Map<String, String> params = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean stopped;
    private volatile boolean cancelled;

    public static SpeechEvaluator createEvaluator(Context context, Object initListener) {
        return new SpeechEvaluator();
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    private int param(String key, int def) {
        return Integer.parseInt(params.getOrDefault(key, String.valueOf(def)));
    }

    public int startEvaluating(String text, String extraParams, EvaluatorListener listener) {
        int rate = param("sample_rate", 16000);
        AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(rate / 5,
                AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)));
        if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
            recorder.release();
            main.post(() -> listener.onError(new SpeechError(20006, "录音机打开失败")));
            return 20006;
        }
        stopped = false;
        cancelled = false;
        recorder.startRecording();
        new Thread(() -> record(recorder, rate, text, listener)).start();
        return 0;
    }

    public void stopEvaluating() {
        stopped = true;
    }

    /** Ends the evaluation with no result: the listener hears nothing more of it. */
    public void cancel() {
        cancelled = true;
        stopped = true;
    }

    private void record(AudioRecord recorder, int rate, String text, EvaluatorListener listener) {
        int bos = param("vad_bos", 5000) / 10, eos = param("vad_eos", 1800) / 10;
        main.post(listener::onBeginOfSpeech);
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        List<Double> rms = new ArrayList<>();
        short[] frame = new short[rate / 100];
        int lastVoiced = -1;
        while (!stopped) {
            int n = recorder.read(frame, 0, frame.length);
            if (n <= 0) break;
            byte[] bytes = new byte[n * 2];
            double sum = 0;
            for (int i = 0; i < n; i++) {
                bytes[2 * i] = (byte) frame[i];
                bytes[2 * i + 1] = (byte) (frame[i] >> 8);
                sum += (double) frame[i] * frame[i];
            }
            pcm.write(bytes, 0, bytes.length);
            double r = Math.sqrt(sum / n);
            if (r >= VOICED) lastVoiced = rms.size();
            rms.add(r);
            int volume = (int) Math.max(0, Math.min(30, Math.round((20 * Math.log10(Math.max(r, 1) / 32768) + 60) / 2)));
            main.post(() -> listener.onVolumeChanged(volume, bytes));
            if (lastVoiced < 0 ? rms.size() >= bos : rms.size() - 1 - lastVoiced >= eos) break;
        }
        recorder.stop();
        recorder.release();
        if (cancelled) return;
        String path = params.get("ise_audio_path");
        if (path != null) {
            try (FileOutputStream out = new FileOutputStream(path)) {
                pcm.writeTo(out);
            } catch (IOException e) {
                main.post(() -> listener.onError(new SpeechError(10109, e.toString())));
                return;
            }
        }
        main.post(listener::onEndOfSpeech);
        String xml = score(text, rms);
        main.post(() -> listener.onResult(new EvaluatorResult(xml), true));
    }

    private static String score(String text, List<Double> rms) {
        List<String> words = new ArrayList<>();
        for (String w : text.trim().split("\\s+")) {
            if (!w.isEmpty() && !w.equals("-")) words.add(w);
        }
        int first = -1, last = -1, pauses = 0, gap = 0;
        for (int f = 0; f < rms.size(); f++) {
            if (rms.get(f) < VOICED) {
                gap++;
                continue;
            }
            if (first < 0) first = f;
            else if (gap >= 50) pauses++;
            last = f;
            gap = 0;
        }
        // Expected reading time in frames, about the pace of SpeechSynthesizer: 20 + 4 a letter for each word.
        double[] start = new double[words.size() + 1];
        for (int i = 0; i < words.size(); i++) start[i + 1] = start[i] + 20 + 4 * words.get(i).length();
        double expected = Math.max(start[words.size()], 1);
        int span = first < 0 ? 0 : last - first + 1;
        // Reading faster than 0.75 of the expected time still spreads the words over 0.75 of it, so
        // words not read at all fall on silence.
        double scale = Math.max(span, 0.75 * expected) / expected;
        StringBuilder body = new StringBuilder();
        double accuracy = 0;
        int read = 0;
        for (int i = 0; i < words.size(); i++) {
            int beg = Math.max(first, 0) + (int) (start[i] * scale), end = Math.max(first, 0) + (int) (start[i + 1] * scale);
            int voiced = 0;
            double loud = 0;
            for (int f = beg; f < end && f < rms.size(); f++) {
                if (rms.get(f) >= VOICED) {
                    voiced++;
                    loud += rms.get(f);
                }
            }
            double share = end > beg ? (double) voiced / (end - beg) : 0;
            boolean omitted = share < 0.2;
            double wordScore = omitted ? 0 : 5 * Math.min(1, share / 0.6) * (0.5 + 0.5 * Math.min(1, loud / voiced / 2000));
            if (!omitted) {
                read++;
                accuracy += wordScore;
            }
            body.append(String.format(Locale.US, "<word beg_pos=\"%d\" content=\"%s\" dp_message=\"%d\" end_pos=\"%d\""
                            + " global_index=\"%d\" index=\"%d\" time_len=\"%d\" total_score=\"%.3f\"/>",
                    beg, escape(words.get(i).replaceAll("^[^A-Za-z0-9']+|[^A-Za-z0-9']+$", "")), omitted ? 16 : 0,
                    end, i, i, end - beg, wordScore));
        }
        double integrity = words.isEmpty() ? 0 : 5.0 * read / words.size();
        accuracy = read == 0 ? 0 : accuracy / read;
        double pace = span == 0 ? 0 : Math.min(span / expected, expected / span);
        double fluency = 5 * Math.max(0, Math.min(1, pace - 0.15 * pauses)) * integrity / 5;
        double total = 0.5 * accuracy + 0.25 * fluency + 0.25 * integrity;
        String content = escape(text.trim());
        int beg = Math.max(first, 0), end = beg + span;
        return String.format(Locale.US, "<?xml version=\"1.0\" ?><xml_result><read_sentence lan=\"en\" type=\"study\">"
                        + "<rec_paper><read_chapter beg_pos=\"%d\" content=\"%s\" end_pos=\"%d\" except_info=\"%s\""
                        + " fluency_score=\"%.3f\" integrity_score=\"%.3f\" is_rejected=\"%d\" standard_score=\"%.3f\""
                        + " time_len=\"%d\" total_score=\"%.3f\" word_count=\"%d\">"
                        + "<sentence beg_pos=\"%d\" content=\"%s\" end_pos=\"%d\" index=\"0\" time_len=\"%d\""
                        + " total_score=\"%.3f\" word_count=\"%d\">%s</sentence></read_chapter></rec_paper>"
                        + "</read_sentence></xml_result>",
                beg, content, end, span == 0 ? "28673" : "0", fluency, integrity, span == 0 ? 1 : 0, accuracy, span, total,
                words.size(), beg, content, end, span, total, words.size(), body);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
