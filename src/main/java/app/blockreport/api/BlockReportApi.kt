/*
 * Builds the networking parts for blocking and reporting users. One method creates a
 * reported-users data store under a fixed name. The other creates a Retrofit ReportUserApi whose
 * HTTP client is derived from a shared client, adds a site-code header to every request and, in
 * debug mode, logs full bodies.
 */
package app.blockreport.api

import android.content.Context
import com.norravia.blockreport.impl.ReportingConfig
import com.norravia.blockreport.impl.report.ReportedUsersDataStore
import dispatchers.AppCoroutineDispatchers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import report.api.ReportUserApi
import retrofit2.Converter
import retrofit2.Retrofit

interface BlockReportApi {

    companion object {

        internal fun createUsersDataStore(context: Context, dispatchers: AppCoroutineDispatchers): ReportedUsersDataStore {
            return ReportedUsersDataStore(context, dispatchers, "ReportedUsersDatastore")
        }

        internal fun createApi(
                restApiClient: OkHttpClient,
                converterFactory: Converter.Factory,
                debugMode: Boolean,
                config: ReportingConfig
        ): ReportUserApi {

            // newBuilder copies the shared client's settings, so the interceptors added here apply
            // only to this API's client.
            val httpBuilder = restApiClient.newBuilder()
                .addInterceptor(SiteCodeInterceptor(config))

            if (debugMode) {
                // It is added after the site-code interceptor, so logged requests already carry
                // the header.
                httpBuilder.interceptors().add(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
            }

            // Retrofit rejects a base URL that does not end with a slash, so config.baseUrl must
            // end with one.
            val mRetrofit = Retrofit.Builder()
                .baseUrl(config.baseUrl)
                .addConverterFactory(converterFactory)
                .client(httpBuilder.build())
                .build()

            return mRetrofit.create(ReportUserApi::class.java)
        }

        private class SiteCodeInterceptor(private val reportingConfig: ReportingConfig) : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                // header replaces any existing X-Site-Code value with the configured client id.
                return chain.proceed(chain.request().newBuilder().header("X-Site-Code", reportingConfig.clientId).build())
            }
        }
    }
}
