package com.pelmebex.voaenglish

import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object HttpClient {
    /**
     * Built on first use, then shared by every caller of this object.
     */
    val api by lazy {
        Retrofit.Builder().baseUrl(System.getProperty("lecture.api.url", "https://lecture-api.example/"))
            .addConverterFactory(GsonConverterFactory.create())
            // Answers on the main thread, as Retrofit gives them on Android (also where the JVM
            // that hosts the app is not recognised as Android).
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }.build().create(LectureApi::class.java)
    }
}
