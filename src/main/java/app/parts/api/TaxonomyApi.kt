/*
 * Retrofit interface that fetches two JSON files, the taxonomy mapping and the parts category
 * taxonomy data, both with a Cache-Control header accepting responses up to 120 seconds old plus
 * 120 seconds stale.
 */
package app.parts.api

import com.norravia.motors_parts_module.infrastructure.entities.TaxonomyData
import com.norravia.motors_parts_module.infrastructure.entities.TaxonomyMapping
import retrofit2.http.GET
import retrofit2.http.Headers

interface TaxonomyApi {
    @Headers("Cache-Control: public, max-stale=120, max-age=120")
    @GET("mobile/config/taxonomy_mapping.json")
    suspend fun fetchTaxonomyMapping(): TaxonomyMapping
    @Headers("Cache-Control: public, max-stale=120, max-age=120")
    @GET("taxonomy/olxpl/parts-category_cars_latest.json")
    suspend fun fetchTaxonomyData(): TaxonomyData
}
