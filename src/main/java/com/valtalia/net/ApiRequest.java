package com.valtalia.net;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valtalia.net.logic.callback.DataCallback;
import com.valtalia.net.util.AppConfig;
import com.valtalia.net.util.NetworkUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Sends one call of a Retrofit service (VoaApi) to the content server and hands the whole body,
 * as a String in BaseInfo.data, to the callback on the main thread.
 */
public final class ApiRequest {
    /** The content server; the Java system property voa.api.url replaces it. */
    public static final String DEFAULT_BASE_URL = "https://app.example/";
    /** Failure code when no answer came (no network, connection or read error). */
    public static final int NETWORK_ERROR = -1;

    private static Retrofit retrofit;

    private final Observable<ResponseBody> call;

    private ApiRequest(Observable<ResponseBody> call) {
        this.call = call;
    }

    public static <T> ApiRequest serviceWB(Class<T> service, Function<T, Observable<ResponseBody>> call) {
        T api = retrofit().create(service);
        return new ApiRequest(Observable.defer(() -> call.apply(api)));
    }

    private static synchronized Retrofit retrofit() {
        String baseUrl = System.getProperty("voa.api.url", DEFAULT_BASE_URL);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /** context (or, when null, the one given to AppConfig.init) is used to check the network first. */
    public Disposable subscribe(Context context, DataCallback<BaseInfo<String>> callback) {
        Context ctx = context != null ? context : AppConfig.getContext();
        if (ctx != null && !NetworkUtil.isConnected(ctx)) {
            callback.onFailure(NETWORK_ERROR, "网络不可用，请检查网络");
            return Disposables.disposed();
        }
        return call.map(body -> {
                    BaseInfo<String> info = new BaseInfo<>();
                    info.data = body.string();
                    return info;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, e -> {
                    if (e instanceof HttpException) {
                        HttpException http = (HttpException) e;
                        callback.onFailure(http.code(), errorMessage(http));
                    } else {
                        callback.onFailure(NETWORK_ERROR, "请求失败，请检查网络后重试");
                    }
                });
    }

    /** The "message" of a JSON error answer, else the HTTP status line. */
    private static String errorMessage(HttpException e) {
        try (ResponseBody body = e.response().errorBody()) {
            JsonObject json = JsonParser.parseString(body.string()).getAsJsonObject();
            if (json.has("message")) return json.get("message").getAsString();
        } catch (Exception ignored) {
            // not a JSON object with a message
        }
        return "服务器错误 " + e.code();
    }
}
