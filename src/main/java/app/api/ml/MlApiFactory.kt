/*
 * Creates SellerBadgesService calls from a caller-supplied Retrofit, reusing its base URL and
 * converters.
 */
package app.api.ml

import badges.SellerBadgesService
import retrofit2.Retrofit

internal interface MlApiFactory {
    companion object {
        fun createMlApi(retrofit: Retrofit): SellerBadgesService = retrofit.create(SellerBadgesService::class.java)
    }
}
