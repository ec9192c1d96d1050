/*
 * Builds the phone service with Retrofit on the given base URL, with the given converter and call
 * adapter factories.
 */
package com.norravia.ad.phone

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

/** Builds PhonesApi (written from ContactServiceProvider's call, as NetworkModule builds its services). */
class PhoneModule {
    companion object {
        /**
         * newBuilder makes a copy of the shared client with the interceptor added at network
         * level; the client passed in is left unchanged.
         */
        fun providePhonesApi(
            baseUrl: String,
            client: OkHttpClient,
            callAdapterFactory: SynchronousCallAdapterFactory,
            converterFactory: Converter.Factory,
            interceptor: Interceptor,
        ): PhonesApi = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client.newBuilder().addNetworkInterceptor(interceptor).build())
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(callAdapterFactory)
            .build()
            .create(PhonesApi::class.java)
    }
}
