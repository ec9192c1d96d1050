/*
 * Builds a TalvoDorApi for one locale configuration by extending the caller's OkHttp client with
 * logging, shared API headers and an olx-locale header, then binding it to the configured base URL
 * and converter.
 */
package services.api2

import locale2.LocaleSettings
import services.booking.TalvoDorApi
import interceptors.ApiHeadersInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Converter
import retrofit2.Retrofit

interface ServicesApi {
    companion object {
        private fun Interceptor.Chain.addLocaleHeader(locale: String): Response {
            // The request is rebuilt because OkHttp requests are immutable; addHeader appends
            // rather than replaces.
            val request = request().newBuilder().addHeader("olx-locale", locale).build()
            return proceed(request)
        }

        fun localeInterceptors(locale: String) =
            listOf(
                Interceptor { chain -> chain.addLocaleHeader(locale) }
            )

        fun createService(
            servicesApiConfig: LocaleSettings,
            client: OkHttpClient,
            converterFactory: Converter.Factory,
            loggingInterceptor: Interceptor
        ): TalvoDorApi {
            val baseUrl = servicesApiConfig.baseUrl()
            val localeInterceptors = localeInterceptors(servicesApiConfig.localeCode)
            // newBuilder leaves the given client unchanged, and these interceptors run after its
            // existing ones in insertion order, so logging receives each request before the API
            // and locale headers are added.
            val currentClient = client.newBuilder().apply {
                interceptors().add(loggingInterceptor)
                interceptors().add(ApiHeadersInterceptor)
                localeInterceptors.forEach {
                    interceptors().add(it)
                }
            }.build()
            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .client(currentClient)
                .build()
            return retrofit.create(TalvoDorApi::class.java)
        }
    }
}
