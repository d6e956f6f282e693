package com.pelmebex.voaenglish.audio.frame.presenter;

import android.os.Handler;
import android.os.Looper;

import com.pelmebex.common.base.BasePresenter;
import com.pelmebex.voaenglish.audio.frame.view.LectureView;
import com.valtalia.net.util.MangoNetUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The lecture page's presenter: the lecture's URL and title, and the fetch of the lecture file.
 * Java, because its callers use both lectureUrl and setLectureUrl().
 */
public class LecturePresenter extends BasePresenter<LectureView> {

    private String lectureUrl = "";
    private String title = "";

    public String getLectureUrl() {
        return lectureUrl;
    }

    public void setLectureUrl(String lectureUrl) {
        this.lectureUrl = lectureUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Fetches the lecture file into dir (a file fetched before is kept and shown at once), then
     * hands it to the view on the main thread, or tells the view why it could not.
     */
    public void loadLecture(File dir) {
        HttpUrl url = HttpUrl.parse(lectureUrl);
        if (url == null) {
            getView().showFailure("讲义地址无效");
            return;
        }
        File file = new File(dir, MangoNetUtils.md5(lectureUrl) + ".pdf");
        if (file.exists()) {
            getView().showLecture(file);
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> fail("讲义加载失败，请检查网络"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        main.post(() -> fail("讲义加载失败（" + r.code() + "）"));
                        return;
                    }
                    dir.mkdirs();
                    File part = new File(dir, file.getName() + ".part");
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    }
                    if (!part.renameTo(file)) throw new IOException("cannot keep " + file);
                }
                main.post(() -> {
                    if (getView() != null) getView().showLecture(file);
                });
            }
        });
    }

    private void fail(String message) {
        if (getView() != null) getView().showFailure(message);
    }
}
