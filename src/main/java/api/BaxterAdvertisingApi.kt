package api

import com.solrarel.advertising.baxterandroid.data.config.AdvertisingConfig
import retrofit2.http.GET
import retrofit2.http.Url

/** The Baxter config server: one advertising configuration per client site. */
interface BaxterAdvertisingApi {
    @GET
    suspend fun getAdvertisingConfig(@Url path: String): AdvertisingConfig
}
