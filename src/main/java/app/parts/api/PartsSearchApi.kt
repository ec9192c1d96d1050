/*
 * Retrofit suspend calls for parts: a text search, whose query parameter Retrofit omits when null,
 * and a plain fetch of the whole parts list.
 */
package app.parts.api

import com.norravia.motors_parts_module.impl.domain.entities.Part
import com.norravia.motors_parts_module.impl.domain.entities.Parts
import retrofit2.http.GET
import retrofit2.http.Query

interface PartsSearchApi {
    @GET("api/v1/query?lang=pl")
    suspend fun searchParts(@Query("q") query: String?): Parts
    @GET("parts")
    suspend fun fetchParts(): List<Part>
}
