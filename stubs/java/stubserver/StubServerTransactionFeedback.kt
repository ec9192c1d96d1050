package stubserver

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/*
 * The stand-in server's endpoints for the transaction feedback form: the feedbacks
 * buyers are asked to give (seed data), the seller of one (the feedback deep link's form data), a
 * buyer's pending ones (the form's summary) and the posted feedback, which ends that pending one and
 * becomes a review of the seller (StubServerRatingDashboard.reviews). Registered before
 * StubServerNotificationHub, whose seller-info route answers 410 for every other feedback.
 */
object StubServerTransactionFeedback {

    /** A feedback a buyer is asked to give about a seller and an ad. */
    class Pending(val feedbackId: String, val buyerId: String, val sellerId: String, val sellerName: String, val adId: String)

    /** The feedbacks still to give (seed data); a post removes its own. */
    val pending = CopyOnWriteArrayList(
        listOf(
            Pending("fb-7", "1", "1001", "Rui Costa", "2001"),
            Pending("fb-8", "1", "1001", "Rui Costa", "2002"),
        )
    )

    /** The feedbacks posted, as the app sent them (the `feedback` object), oldest first. */
    val posted = CopyOnWriteArrayList<JsonObject>()

    private val ratingNames = mapOf("1" to "bad", "2" to "good", "3" to "great")

    private fun String.json() = kotlinx.serialization.json.JsonPrimitive(this).toString()

    fun register(server: StubServer) {
        server.route("GET", "/api/[^/]+/[^/]+/inputform/feedback/([^/]+)/seller") { request, match ->
            pending.firstOrNull { it.feedbackId == match.groupValues[1] && it.buyerId == request.query["buyer"] }?.let {
                StubResponse(
                    200,
                    """{"sellerId":${it.sellerId.json()},"sellerName":${it.sellerName.json()},"sellerShowPhoto":false,""" +
                        """"adId":${it.adId.json()},"feedbackId":${it.feedbackId.json()}}""",
                )
            }
        }
        server.route("GET", "/api/([^/]+)/([^/]+)/inputform/buyer/([^/]+)/feedback") { _, match ->
            val body = pending.filter { it.buyerId == match.groupValues[3] }
                .joinToString(",") { """{"seller":${it.sellerId},"advert":${it.adId},"feedback":${it.feedbackId.json()}}""" }
            StubResponse(200, """{"meta":{"brand":${match.groupValues[1].json()},"country":${match.groupValues[2].json()}},"body":[$body]}""")
        }
        server.route("POST", "/api/[^/]+/[^/]+/user/([^/]+)/feedback") { request, match ->
            val feedback = runCatching { Json.parseToJsonElement(request.body).jsonObject["feedback"]?.jsonObject }.getOrNull()
                ?: return@route StubResponse(400, """{"error":"no feedback"}""")
            val field = { name: String -> feedback[name]?.jsonPrimitive?.content?.takeIf { it != "null" } }
            val rating = ratingNames[field("rating")] ?: return@route StubResponse(400, """{"error":"no rating"}""")
            synchronized(StubServerRatingDashboard) {
                StubServerRatingDashboard.reviews.add(
                    0,
                    StubServerRatingDashboard.Review(
                        sellerId = field("sellerId").orEmpty(),
                        rating = rating,
                        buyerId = match.groupValues[1],
                        adId = field("adId"),
                        date = java.time.Instant.now().toString(),
                        feedbackText = field("feedbackText"),
                        advertBought = field("itemBought") != "false",
                        isRead = false,
                    )
                )
            }
            pending.removeIf { it.feedbackId == field("feedbackId") }
            posted.add(feedback)
            StubResponse(200, "{}")
        }
    }
}
