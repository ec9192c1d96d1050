/*
 * Fetches the per-language promo configuration file from a relative path, with no-cache forcing
 * revalidation of any cached copy.
 */
package lanvomex.api

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

import pl.velvolin.features.lanvomex.data.api.banner.Banner

interface PromoConfigApi {

  @Headers("Cache-Control: no-cache")
  @GET("static/{language}/promo_config.json")
  fun getPromoConfig(@Path("language") language: String): Banner
}
