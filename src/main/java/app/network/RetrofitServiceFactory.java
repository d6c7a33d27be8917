/*
 * Builds a Retrofit implementation of a given API interface for a base URL. It uses a new OkHttp
 * client with 120-second connect, read and write timeouts and the static interceptor from
 * RestHttpApiClient. Each call builds a new Retrofit and a new client, and createService never
 * reads the stored restHttpApiClient instance.
 */
package app.network;

import app.ads.RestHttpApiClient;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class RetrofitServiceFactory {
    public final RestHttpApiClient restHttpApiClient;

    public RetrofitServiceFactory(RestHttpApiClient restHttpApiClient) {
        super();
        this.restHttpApiClient = restHttpApiClient;
    }

    public final <T> T createService(String baseUrl, Class<T> apiClass) {
        // Scalars is registered before Gson, so String bodies are read as raw text and other types
        // fall through to Gson.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        long timeoutSeconds = 120;
        OkHttpClient.Builder timeoutBuilder = clientBuilder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS).readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS);
        timeoutBuilder.addInterceptor(RestHttpApiClient.interceptor);
        return builder.client(timeoutBuilder.build()).build().create(apiClass);
    }
}
