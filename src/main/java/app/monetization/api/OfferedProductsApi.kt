/*
 * Retrofit endpoint that fetches the offered product packages for a packet and an optional ad.
 * region is sent as a header, platform defaults to "android", and a null preferredProductId is
 * left out of the query.
 */
package app.monetization.api

import com.syletia.olx.monetization.domain.model.OfferedProductsToRender

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface OfferedProductsApi {

    @GET("offering/offered-products/packages")
    suspend fun getOfferedProducts(
        @Query("packetId") packetId: String,
        @Query("adId") adId: Int?,
        @Header("region") region: String,
        @Header("X-Client-Platform") platform: String = "android",
        @Query("preferredProductId") preferredProductId: String? = null
    ): OfferedProductsToRender
}
