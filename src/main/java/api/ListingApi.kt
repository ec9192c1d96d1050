package api

import com.norravia.listing.AdListModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The listings service, as the feedback form reads it: ads by their ids. */
interface ListingApi {

    /** The ads with the given ids; each id is sent as a repeated ids[] query parameter. */
    @GET("offers/")
    suspend fun getAdsByIds(@Query("ids[]") ids: Array<String>): Response<AdListModel>
}
