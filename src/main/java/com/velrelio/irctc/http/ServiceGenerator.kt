/*
 * Builds a fresh Retrofit and OkHttpClient on every call, so nothing is shared between services.
 * Every client gets 120-second connect, read and write timeouts and the interceptor currently held
 * in RestHttpApiClient.interceptor. That field is read when the client is built, so swapping it
 * changes only clients created afterwards.
 */
package com.velrelio.irctc.http

import app.ads.RestHttpApiClient
import com.velrelio.irctc.utils.NewUtil
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

class ServiceGenerator {
    companion object {
        /** Retrofit for service [id] (1 to 4), whose base address NewUtil holds. */
        fun getConnectivity(id: Int): Retrofit = getRetrofitInstance(NewUtil.getConnectivity(id))

        fun getRetrofitInstance(baseUrl: String): Retrofit {
            val client = OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .addInterceptor(RestHttpApiClient.interceptor)
                .build()
            // Retrofit uses the first factory that accepts a type, so String requests and replies
            // go through the scalars converter as text and any other type falls through to Gson.
            return Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
        }
    }
}
