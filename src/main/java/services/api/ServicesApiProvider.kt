/*
 * Builds the ServicesApi Retrofit client from locale settings. The base URL and locale code both
 * come from LocaleSettings, and the locale code is wrapped in a header-adding interceptor. A copy
 * of the given OkHttpClient gets logging, API-header and locale interceptors before Retrofit
 * creates the typed service.
 */
package services.api

import app.services.api.ServicesApi
import locale2.LocaleSettings
import interceptors.ApiHeadersInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Factory that builds typed retrofit classes for the REST API
 */
interface ServicesApiProvider {

    companion object {

        fun createServicesApi(
            servicesApiConfig: LocaleSettings,
            client: OkHttpClient,
            converterFactory: Converter.Factory,
            loggingInterceptor: Interceptor
        ): ServicesApi {
            val url = servicesApiConfig.baseUrl()
            val localeInterceptors = createLocaleInterceptors(servicesApiConfig.localeCode)
            return createService(url, client, converterFactory, loggingInterceptor, localeInterceptors)
        }

        /**
         * Returns a one-element list; each request sent through it gets the locale code appended
         * as a header, alongside any existing value of that header rather than replacing it.
         */
        fun createLocaleInterceptors(locale: String) = listOf(
            Interceptor { chain -> addLocaleHeader(locale, chain) }
        )

        private fun addLocaleHeader(locale: String, chain: Interceptor.Chain): Response {
            return chain.proceed(
                chain.request().newBuilder().addHeader("olx-locale", locale).build()
            )
        }

        private inline fun <reified T> createService(
            baseUrl: String,
            client: OkHttpClient,
            converterFactory: Converter.Factory,
            loggingInterceptor: Interceptor,
            additionalInterceptors: List<Interceptor>
        ): T {
            // newBuilder leaves the passed client unchanged; the logging interceptor is added
            // first, so it runs before the API and locale headers are attached and sees the
            // request without them.
            val okClient = client.newBuilder().apply {
                interceptors().add(loggingInterceptor)
                interceptors().add(ApiHeadersInterceptor)
                additionalInterceptors.forEach { interceptors().add(it) }
            }
            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .client(okClient.build())
                .build()
            // T is inferred from the caller's declared return type, which is ServicesApi here.
            return retrofit.create(T::class.java)
        }
    }
}
