/*
 * Retrofit suspend call that fetches offers related to a search text and a category ID, paged by
 * limit and offset, all sent as query parameters.
 */
package app.parts.api

import com.norravia.motors_parts_module.infrastructure.entities.RelatedServicesData
import retrofit2.http.GET
import retrofit2.http.Query

interface RelatedServicesApi {
    @GET("api/v1/offers/")
    suspend fun fetchRelatedServices(
        @Query(value = "query") query: String,
        @Query(value = "category_id") categoryId: String,
        @Query(value = "limit") limit: Int,
        @Query(value = "offset") offset: Int,
    ): RelatedServicesData
}
