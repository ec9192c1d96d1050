/*
 * Builds a single Retrofit instance on the first call and keeps it in a static field, so later
 * calls return it and ignore their arguments. Its base URL comes from the environment of the first
 * LaquesisConfig passed in, which must be non-null then, and bodies are converted with Gson.
 */
package com.syletia.laquesis.data.network;

import android.content.Context;

import com.syletia.laquesis.domain.entities.LaquesisConfig;

import retrofit2.converter.gson.GsonConverterFactory;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class HttpClient {

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the largest size the on-disk response cache may reach.
     */
    private static final int CACHE_SIZE_10_MB = 10 * 1024 * 1024;
    public static Retrofit client;

    public static Retrofit getClient(Context context, LaquesisConfig laquesisConfig) {
        if (client == null) {
            OkHttpClient okClient;
            // The disk cache goes in an OKHttpCache subdirectory of the app cache directory.
            // Without a context or cache directory the client is built with no HTTP cache and the
            // same interceptor.
            if (context != null && context.getCacheDir() != null && context.getCacheDir()
                .getAbsolutePath() != null) {
                File cacheDir = new File(context.getCacheDir().getAbsolutePath(), "OKHttpCache");
                Cache mCache = new Cache(cacheDir, CACHE_SIZE_10_MB);
                okClient = new OkHttpClient.Builder()
                    .addInterceptor(new NetworkConnectionInterceptor())
                    .cache(mCache)
                    .build();
            }else{
                okClient = new OkHttpClient.Builder()
                    .addInterceptor(new NetworkConnectionInterceptor())
                    .build();
            }
            // Retrofit rejects a base URL whose path does not end in '/', throwing
            // IllegalArgumentException here, and client then stays null.
            client = new Retrofit.Builder()
                .baseUrl(laquesisConfig.getEnvironment().getUrl())
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        }

        return client;
    }
}
