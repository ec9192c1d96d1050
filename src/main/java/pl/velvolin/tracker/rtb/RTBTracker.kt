/*
 * Sends tracking hits as GET requests to a "tags" endpoint through a Retrofit client that is built
 * lazily on first use. Each public method builds an event suffix and passes it to sendEvent.
 * sendEvent joins the hash from string resources with that suffix into the id parameter, and adds
 * the stored "gaid" value and any extra query parameters.
 */
package pl.velvolin.tracker.rtb

import android.content.Context
import prefs.SharedPrefs
import resources.StringRes
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

class RTBTracker(private val context: Context) {

    companion object

    private val hash = context.resources.getString(StringRes.rtb_hash)
    private val prefix = context.resources.getString(StringRes.rtb_prefix)
    private val advertisingIdType = "AAID"
    private val baseUrl = "https://${prefix}creativecdn.com"
    private val api: TagsApi by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .build()
            .create(TagsApi::class.java)
    }
    /**
     * This is read from preferences on every send, and a null result becomes "".
     */
    private val gaid
        get() = SharedPrefs.getString(context, "gaid", "").orEmpty()

    // Failures are swallowed so tracking never breaks the caller
    private suspend fun sendEvent(event: String, additionalParams: Map<String, String> = emptyMap()) {
        runCatching {
            api.postTags(
                type = "none",
                advertisingIdType = advertisingIdType,
                advertisingId = gaid,
                encodedHash = "pr_$hash${if (event != "") "_$event" else ""}",
                options = additionalParams
            )
        }
    }

    suspend fun trackPageView() {
        sendEvent("", mapOf("ncm" to "1"))
    }

    suspend fun trackHome() {
        sendEvent("home")
    }

    /**
     * A null id is inserted by the string template as the text "null".
     */
    suspend fun trackCategory(id: String?) {
        sendEvent("category2_$id")
    }

    suspend fun trackOffer(id: String?) {
        sendEvent("offer_$id")
    }

    suspend fun trackOrderStatus(id: String?) {
        sendEvent("orderstatus_0_$id", mapOf("cd" to "default"))
    }

    suspend fun trackListing(impressions: List<String>?) {
        // For example, ["a","b","c","d","e","f"] becomes "listing_a,b,c,d,e". A null or empty list
        // becomes plain "listing".
        val listing = impressions?.take(5)?.joinToString(",") ?: ""
        sendEvent("listing${if (listing != "") "_$listing" else ""}")
    }

    interface TagsApi {

        @GET("tags")
        suspend fun postTags(
            @Query("type") type: String,
            @Query("ckt") advertisingIdType: String,
            @Query("ck") advertisingId: String,
            @Query(value = "id", encoded = true) encodedHash: String,
            @QueryMap options: Map<String, String>
        )
    }

}
