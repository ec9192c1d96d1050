/*
 * Builds Retrofit clients for the monetization APIs and picks a country-specific invoice screen.
 * Each service factory derives a new OkHttp client from the shared one, can add body logging to
 * it, and binds it to a host and converter factory.
 */
package monetization.api

import androidx.fragment.app.Fragment
import app.monetization.api.MonetizationApi
import app.monetization.api.OfferedProductsApi
import com.norravia.common.core.Country
import com.syletia.olx.monetization.invoice.ro.presentation.fragment.InvoiceFragment
import com.syletia.olx.monetization.invoice.pl.presentation.fragment.InvoiceFragment as InvoiceFragmentPL
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit

interface MonetizationServices {
    companion object {
        /**
         * Only Poland and Romania get an invoice fragment, and every other country yields null,
         * which callers must handle.
         */
        fun createInvoiceFragment(country: Country): Fragment? {
            return when (country) {
                Country.Poland -> InvoiceFragmentPL()
                Country.Romania -> InvoiceFragment()
                else -> null
            }
        }

        fun createMonetizationService(
            client: OkHttpClient,
            monetizationHost: String,
            converterFactory: Converter.Factory,
            loggingEnabled: Boolean
        ): MonetizationApi {
            // newBuilder gives a separate interceptor list, so adding logging leaves the passed
            // client unchanged.
            val monetizationClientBuilder = client.newBuilder().apply {
                if (loggingEnabled) {
                    interceptors().add(
                        HttpLoggingInterceptor().apply {
                            // BODY logs headers and the full request and response bodies.
                            level = HttpLoggingInterceptor.Level.BODY
                        }
                    )
                }
            }
            // baseUrl throws IllegalArgumentException when the host is not a valid HTTP(S) URL or
            // has a path that does not end in a slash.
            val retrofit = Retrofit.Builder()
                .baseUrl(monetizationHost)
                .addConverterFactory(converterFactory)
                .client(monetizationClientBuilder.build())
                .build()

            // Retrofit returns a dynamic proxy that implements the interface's annotated methods.
            return retrofit.create(MonetizationApi::class.java)
        }

        /**
         * Same steps as createMonetizationService, differing only in host, converter factory and
         * returned interface.
         */
        fun createMonetizationApigatewayService(
            client: OkHttpClient,
            monetizationApigatewayHost: String,
            converterFactoryJsonCoerced: Converter.Factory,
            loggingEnabled: Boolean
        ): OfferedProductsApi {
            val monetizationClientBuilder = client.newBuilder().apply {
                if (loggingEnabled) {
                    interceptors().add(
                        HttpLoggingInterceptor().apply {
                            level = HttpLoggingInterceptor.Level.BODY
                        }
                    )
                }
            }
            val retrofit = Retrofit.Builder()
                .baseUrl(monetizationApigatewayHost)
                .addConverterFactory(converterFactoryJsonCoerced)
                .client(monetizationClientBuilder.build())
                .build()

            return retrofit.create(OfferedProductsApi::class.java)
        }
    }
}
