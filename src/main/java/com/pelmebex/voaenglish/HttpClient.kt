package com.pelmebex.voaenglish

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object HttpClient {
    /**
     * Built on first use, then shared by every caller of this object.
     */
    val api by lazy {
        Retrofit.Builder().baseUrl(System.getProperty("lecture.api.url", "https://lecture-api.example/"))
            .addConverterFactory(GsonConverterFactory.create()).build().create(LectureApi::class.java)
    }
}
