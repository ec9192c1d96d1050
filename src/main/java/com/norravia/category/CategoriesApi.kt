/*
 * Declares a Retrofit interface with three suspend GET endpoints: categories for a brand and an
 * optional language, category colors, and active promo categories.
 */
package com.norravia.category

import com.norravia.category.response.CategoriesColorsResponse
import com.norravia.category.response.CategoryResponse
import com.norravia.category.response.PromoCategoryResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface CategoriesApi {

    @GET("v2/categories/")
    suspend fun getCategories(
        @Query("brand") statuses: String,
        @Query("lang") language: String?
    ): List<CategoryResponse>

    @GET("v2/categories/colors")
    suspend fun getCategoriesColors(): CategoriesColorsResponse

    @GET("promo/categories/active")
    suspend fun getPromoCategories(
        @Query("brand") brand: String,
        @Query("lang") language: String,
        @Query("source") source: String = "app"
    ): List<PromoCategoryResponse>

    companion object
}
