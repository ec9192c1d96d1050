/*
 * Creates Retrofit-backed SyvoDexApi clients through four factory methods that differ only in base
 * URL. Each one copies the caller's OkHttpClient with newBuilder and appends the logging
 * interceptor, then ApiHeadersInterceptor. It then builds Retrofit with the given converter
 * factory on that copied client. The gateway URLs add a "syvodex/" path to StubServer.baseUrl,
 * while the offer-cards URLs use it bare.
 */
package syvodex

import interceptors.ApiHeadersInterceptor
import offers.api.SyvoDexApi
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import stubserver.StubServer

/**
 * Builds SyvoDexApi instances for the Ireland gateway and the direct offer-cards hosts, in prod
 * and staging.
 */
interface SyvoDexServiceFactory {

    companion object {
        /**
         * Retrofit requires a base URL that ends in "/", so all four URLs keep the trailing slash.
         * Both gateways and both direct hosts are the stand-in server.
         */
        private val API_GATEWAY_IRELAND_PROD_URL: String get() = StubServer.baseUrl + "syvodex/"
        /**
         * These are getters, so StubServer.baseUrl is read again on every factory call instead of
         * once.
         */
        private val OFFER_CARDS_PRD_URL: String get() = StubServer.baseUrl
        private val API_GATEWAY_IRELAND_STG_URL: String get() = StubServer.baseUrl + "syvodex/"
        private val OFFER_CARDS_STG_URL: String get() = StubServer.baseUrl

        fun createIrelandProdService(
            client: OkHttpClient,
            converterFactory: Converter.Factory,
            loggingInterceptor: Interceptor,
        ): SyvoDexApi {
            val extraInterceptors = emptyList<Interceptor>()
            // newBuilder shares the caller's connection pool and dispatcher, but the interceptors
            // are added only to this copy, so the passed client keeps its own list.
            val builder: OkHttpClient.Builder = client.newBuilder()
            val interceptors = builder.interceptors()
            // Application interceptors run in list order, so the logging interceptor handles each
            // request before ApiHeadersInterceptor and receives the response after it.
            interceptors.add(loggingInterceptor)
            interceptors.add(ApiHeadersInterceptor)
            for (interceptor in extraInterceptors) {
                interceptors.add(interceptor)
            }
            // The converter factory serializes request bodies and parses responses for every
            // SyvoDexApi method, and build() throws if no base URL was set.
            val retrofit = Retrofit.Builder().baseUrl(API_GATEWAY_IRELAND_PROD_URL)
                .addConverterFactory(converterFactory)
                .client(builder.build())
                .build()
            // create returns a dynamic proxy implementing SyvoDexApi and throws
            // IllegalArgumentException if SyvoDexApi is not an interface.
            return retrofit.create(SyvoDexApi::class.java)
        }

        /**
         * Same steps as createIrelandProdService, but rooted at the bare prod offer-cards URL.
         */
        fun createSyvoDexPrdService(
            client: OkHttpClient,
            converterFactory: Converter.Factory,
            loggingInterceptor: Interceptor,
        ): SyvoDexApi {
            val extraInterceptors = emptyList<Interceptor>()
            val builder: OkHttpClient.Builder = client.newBuilder()
            val interceptors = builder.interceptors()
            interceptors.add(loggingInterceptor)
            interceptors.add(ApiHeadersInterceptor)
            for (interceptor in extraInterceptors) {
                interceptors.add(interceptor)
            }
            val retrofit = Retrofit.Builder().baseUrl(OFFER_CARDS_PRD_URL)
                .addConverterFactory(converterFactory)
                .client(builder.build())
                .build()
            return retrofit.create(SyvoDexApi::class.java)
        }

        /**
         * Same steps as createIrelandProdService, but aimed at the staging gateway URL.
         */
        fun createIrelandStgService(
            client: OkHttpClient,
            converterFactory: Converter.Factory,
            loggingInterceptor: Interceptor,
        ): SyvoDexApi {
            val extraInterceptors = emptyList<Interceptor>()
            val builder: OkHttpClient.Builder = client.newBuilder()
            val interceptors = builder.interceptors()
            interceptors.add(loggingInterceptor)
            interceptors.add(ApiHeadersInterceptor)
            for (interceptor in extraInterceptors) {
                interceptors.add(interceptor)
            }
            val retrofit = Retrofit.Builder().baseUrl(API_GATEWAY_IRELAND_STG_URL)
                .addConverterFactory(converterFactory)
                .client(builder.build())
                .build()
            return retrofit.create(SyvoDexApi::class.java)
        }

        /**
         * Same steps as createIrelandProdService, but rooted at the bare staging offer-cards URL.
         */
        fun createSyvoDexStgService(
            client: OkHttpClient,
            converterFactory: Converter.Factory,
            loggingInterceptor: Interceptor,
        ): SyvoDexApi {
            val extraInterceptors = emptyList<Interceptor>()
            val builder: OkHttpClient.Builder = client.newBuilder()
            val interceptors = builder.interceptors()
            interceptors.add(loggingInterceptor)
            interceptors.add(ApiHeadersInterceptor)
            for (interceptor in extraInterceptors) {
                interceptors.add(interceptor)
            }
            val retrofit = Retrofit.Builder().baseUrl(OFFER_CARDS_STG_URL)
                .addConverterFactory(converterFactory)
                .client(builder.build())
                .build()
            return retrofit.create(SyvoDexApi::class.java)
        }
    }
}
