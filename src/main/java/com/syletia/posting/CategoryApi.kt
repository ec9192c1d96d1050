/*
 * Retrofit service loading posting parameters for a category id; a null brand or language is left
 * out of the query string.
 */
package com.syletia.posting

import com.syletia.posting.models.cmt.CategoryParameters
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CategoryApi {
    @GET("/posting/v1/categories/{categoryId}")
    suspend fun getCategoryParameters(
        @Path("categoryId") categoryId: String,
        @Query("brand") brandName: String?,
        @Query("lang") language: String?
    ): CategoryParameters
}
