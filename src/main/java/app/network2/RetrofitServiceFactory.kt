package app.network2

import ads.AdsService
import ads.DailyDealsService
import interceptors.ApiHeadersInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Factory for creating specific services (like DailyDealsService)
 * Responsible for:
 * - Adding the logging and API header interceptors to a copy of the given client
 * - Building a Retrofit instance for each service
 */
object RetrofitServiceFactory {

    /**
     * Creates a DailyDealsService with the logging and API header interceptors
     * added on top of the given OkHttpClient
     *
     * @param baseUrl The base URL for this service
     * @param client The base OkHttpClient
     * @param converterFactory The converter factory
     * @return Retrofit service interface
     */
    fun createPrimaryService(
        baseUrl: String,
        client: OkHttpClient,
        converterFactory: Converter.Factory,
        loggingInterceptor: Interceptor
    ): DailyDealsService {
        // Additional interceptors for this service (currently none)
        val customInterceptors = listOf<Interceptor>()

        // Add logging, API headers and custom interceptors to a copy of the client
        val customClient =
            client.newBuilder().apply {
                    // The interceptors go on a builder copied from the given client, so that
                    // client keeps its own interceptor list and shares its connection pool and
                    // dispatcher with the copy.
                    addInterceptor(loggingInterceptor)
                    // API headers are added after the logging interceptor
                    addInterceptor(ApiHeadersInterceptor)


                    // Add our custom interceptors
                    customInterceptors.forEach { interceptor -> addInterceptor(interceptor) }
                }
                .build()


        // Build Retrofit for this specific service
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(converterFactory)
            .client(customClient)
            .build()

        // Each call builds a new client and Retrofit instance, so callers should keep the returned
        // service rather than create one per request.
        return retrofit.create(DailyDealsService::class.java)
    }


    /**
     * Creates an AdsService on the same setup as createPrimaryService: a copy of the given client
     * with the logging and API header interceptors added.
     */
    fun createSecondaryService(
        baseUrl: String,
        client: OkHttpClient,
        converterFactory: Converter.Factory,
        loggingInterceptor: Interceptor
    ): AdsService {
        // Additional interceptors for this service (currently none)
        val customInterceptors = listOf<Interceptor>()

        // Add logging, API headers and custom interceptors to a copy of the client
        val customClient =
            client.newBuilder().apply {
                // Application interceptors run in the order added, so the logging interceptor sees
                // the request before ApiHeadersInterceptor sets the API headers.
                addInterceptor(loggingInterceptor)
                // API headers are added after the logging interceptor
                addInterceptor(ApiHeadersInterceptor)


                // Add our custom interceptors
                customInterceptors.forEach { interceptor -> addInterceptor(interceptor) }
            }
                .build()


        // Build Retrofit for this specific service
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(converterFactory)
            .client(customClient)
            .build()

        // Retrofit checks the service interface when it is created and throws if a method is
        // invalid.
        return retrofit.create(AdsService::class.java)
    }

}
