package com.pelmebex.voaenglish

import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The invite API (VoaBaseApi), on the content server unless the invite.api.url property says otherwise. */
object VoaBaseHttpClient {
    val api: VoaBaseApi by lazy {
        Retrofit.Builder().baseUrl(System.getProperty("invite.api.url", "https://app.example/"))
            .addConverterFactory(GsonConverterFactory.create())
            // Answers on the main thread, as HttpClient's do.
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }.build().create(VoaBaseApi::class.java)
    }
}
