package app.network2

import app.observatory.ObservatoryConfig
import lastsearch2.LastSearchApi
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import interceptors.ApiHeadersInterceptor
import retrofit2.Converter
import retrofit2.Retrofit

 /**
  * Supplies the LastSearchApi service through its companion object, built with the same
  * interceptor setup as RetrofitServiceFactory.
  */
 interface ObservatoryServiceProvider {
        companion object {
            fun createObservatoryService(
                observatoryServiceConfig: ObservatoryConfig,
                client: OkHttpClient,
                converterFactory: Converter.Factory,
                loggingInterceptor: Interceptor,
            ): LastSearchApi {
                // Retrofit rejects a base URL that does not end in "/" once it has a path, so the
                // configured URL must be given in that form.
                val baseUrl = observatoryServiceConfig.baseUrl

                // Additional interceptors for this service (currently none)
                val customInterceptors = listOf<Interceptor>()

                // Add logging, API headers and custom interceptors to a copy of the client
                val customClient =
                    client.newBuilder().apply {
                        // Being added first, the logging interceptor sees the request before the
                        // API headers are set.
                        addInterceptor(loggingInterceptor)
                        // API headers are added after the logging interceptor
                        addInterceptor(ApiHeadersInterceptor)

                        // Add our custom interceptors
                        customInterceptors.forEach { interceptor -> addInterceptor(interceptor) }
                    }
                        .build()

                // Build Retrofit for this specific endpoint
                val retrofit =
                    Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .addConverterFactory(converterFactory)
                        .client(customClient)
                        .build()

                return retrofit.create(LastSearchApi::class.java)
            }
        }
    }
