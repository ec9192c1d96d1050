/*
 * Builds a TraderApi Retrofit client on top of a copy of the given OkHttpClient. The copy always
 * gets the logging interceptor, and gets the data collection interceptor only when the Optional
 * holds one.
 */
package app.services.factory

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import useraccounts.trader.TraderApi
import util.orNull
import java.util.Optional

interface ServiceFactory {

    companion object {

        fun create(
            baseUrl: String,
            client: OkHttpClient,
            converterFactory: Converter.Factory,
            loggingInterceptor: Interceptor,
            dataCollectionInterceptor: Optional<*>
        ): TraderApi {
            // newBuilder leaves the passed client unchanged, so other users of it get neither
            // interceptor.
            val httpClient = client.newBuilder()
            // As a network interceptor, it sees each request as it goes out on the wire, after
            // redirects and retries.
            httpClient.addNetworkInterceptor(loggingInterceptor)
            dataCollectionInterceptor.orNull()?.let {
                // The Optional has no element type, so it must hold an Interceptor. Anything else
                // fails this cast when create runs.
                httpClient.addInterceptor(it as Interceptor)
            }
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .client(httpClient.build())
                .build()
                .create(TraderApi::class.java)
        }
    }
}
