package stubserver

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/*
 * Stands for the posting service's offers (CatalogueApi.postOffer, updateOffer): a
 * posted ad is kept with the form's fields and the posting session's id, and joins the user's ads
 * (StubServerMyAds) waiting for activation; an ad without a category is refused; an update
 * changes the fields it sends.
 */
object StubServerPostedOffers {

    class PostedAd(val id: Int, val postingId: String?, val fields: MutableMap<String, String?>)

    /** The ads posted through the form, oldest first. */
    val postedAds = CopyOnWriteArrayList<PostedAd>()

    private val nextId = AtomicInteger(900)

    private fun fields(body: String): Map<String, String?> =
        Json.parseToJsonElement(body).jsonObject.mapValues { it.value.jsonPrimitive.contentOrNull }

    private fun answer(ad: PostedAd): StubResponse = StubResponse(
        200,
        buildJsonObject {
            put("id", JsonPrimitive(ad.id.toString()))
            put("status", JsonPrimitive("WAITING"))
            put("category_id", JsonPrimitive(ad.fields["category_id"]))
        }.toString()
    )

    fun register(server: StubServer) {
        server.route("POST", "/api/v1/offers/?") { request, _ ->
            val fields = fields(request.body)
            // An ad goes into a category: one without is refused.
            if (fields["category_id"].isNullOrEmpty()) {
                return@route StubResponse(400, """{"errors":{"category_id":"required"}}""")
            }
            val ad = PostedAd(nextId.incrementAndGet(), request.headers["Postingid"], fields.toMutableMap())
            postedAds += ad
            synchronized(StubServerMyAds.ads) {
                StubServerMyAds.ads += StubServerMyAds.MyAd(ad.id, ad.fields["title"].orEmpty(), "WAITING")
            }
            answer(ad)
        }
        server.route("PUT", "/api/v1/offers/(\\d+)/?") { request, match ->
            val ad = postedAds.firstOrNull { it.id.toString() == match.groupValues[1] }
                ?: return@route StubResponse(404, JsonObject(emptyMap()).toString())
            ad.fields.putAll(fields(request.body))
            answer(ad)
        }
    }
}
