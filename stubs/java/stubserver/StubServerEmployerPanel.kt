/*
 * Keeps two in-memory lists, offers and applications, that reset() clears and refills with three
 * offers and two applications, the first time when the object is created; searches read them and
 * DeleteApplication changes them until the next reset(). The one GraphQL route picks the operation
 * by the query name in the request body and reads each variable with a regex over the text after
 * "variables". Any other body gets null.
 */
package stubserver

/*
 * Stands in for the jobs GraphQL service's employer panel: OfferIds answers the ids of the
 * employer's job offers that a search finds (the phrase in the title, the status; newest first), OffersByIds and
 * OfferById the offers' cards; ApplicationIds the ids of an offer's applications (the phrase in the candidate's
 * name), ApplicationCards their cards, DeleteApplication removes one. Offers and applications are plain seed data
 * held in memory.
 */
object StubServerEmployerPanel {
    class Offer(
        val id: String,
        val title: String,
        val validTo: String,
        val city: String,
        val district: String?,
        var status: String,
        var unread: Int,
    )

    class Application(
        val id: String,
        val offerId: String,
        val firstName: String,
        val lastName: String,
        val postedAt: String,
        var status: String,
        var read: Boolean,
        var rate: String,
    )

    val offers = mutableListOf<Offer>()
    val applications = mutableListOf<Application>()

    init {
        reset()
    }

    fun reset() {
        offers.clear()
        offers += Offer("7001", "Warehouse operator", "2027-01-31", "Lisbon", "Alvalade", "ACTIVE", 2)
        offers += Offer("7002", "Delivery driver", "2027-02-28", "Porto", null, "ACTIVE", 0)
        offers += Offer("7003", "Forklift driver", "2026-11-30", "Lisbon", null, "INACTIVE", 0)
        applications.clear()
        applications += Application("8001", "7001", "Ana", "Costa", "2026-12-01", "NEW", false, "UNDEFINED")
        applications += Application("8002", "7001", "Rui", "Pereira", "2026-12-03", "SELECTED_FOR_CONTACT", true, "OK")
    }

    private fun variables(body: String) = body.substringAfter("\"variables\"", "")

    private fun string(body: String, name: String): String? =
        Regex("\"$name\"\\s*:\\s*\"([^\"]*)\"").find(variables(body))?.groupValues?.get(1)

    private fun card(o: Offer): String =
        """{"__typename":"JobAd","id":"${o.id}","title":"${o.title}","validTo":"${o.validTo}","cityName":"${o.city}",""" +
            """"districtName":${o.district?.let { "\"$it\"" } ?: "null"},"status":"${o.status}","counters":{"unread":${o.unread}},""" +
            """"trackingParameters":{"cat_l1_id":1,"cat_l1_name":"Jobs","cat_l2_id":2,"cat_l2_name":"Logistics","category_id":2,""" +
            """"city_id":null,"city_name":"${o.city}"}}"""

    private fun applicationCard(a: Application): String =
        """{"__typename":"MultiApplication","id":"${a.id}","jobAdId":"${a.offerId}","status":"${a.status}","postedAt":"${a.postedAt}",""" +
            """"read":${a.read},"isCancelled":false,"isReApplication":false,"hasAttachments":false,"unreadMessagesCount":0,""" +
            """"rate":"${a.rate}","note":null,"candidate":{"id":"${a.id}1","firstName":"${a.firstName}","lastName":"${a.lastName}","isRemoved":false}}"""

    fun register(server: StubServer) {
        server.route("POST", "(/.*)?/graphql/?") { request, _ ->
            val body = request.body
            when {
                "query OfferIds(" in body -> {
                    val phrase = string(body, "phrase")
                    val status = string(body, "status")
                    val ids = offers
                        .filter { phrase == null || it.title.contains(phrase, ignoreCase = true) }
                        .filter { status == null || it.status == status }
                        .sortedByDescending { it.id }
                        .map { "\"${it.id}\"" }
                    StubResponse(200, """{"data":{"offerIds":[${ids.joinToString(",")}]}}""")
                }
                "query OffersByIds(" in body -> {
                    val ids = Regex("\"adIds\"\\s*:\\s*\\[([^\\]]*)]").find(variables(body))?.groupValues?.get(1)
                        ?.split(",")?.map { it.trim().trim('"') }.orEmpty()
                    val found = ids.mapNotNull { id -> offers.firstOrNull { it.id == id } }
                    StubResponse(200, """{"data":{"offersByIds":[${found.joinToString(",") { card(it) }}]}}""")
                }
                "query ApplicationIds(" in body -> {
                    val phrase = string(body, "phrase")
                    val ids = applications
                        .filter { it.offerId == string(body, "jobAdId") }
                        .filter { phrase == null || "${it.firstName} ${it.lastName}".contains(phrase, ignoreCase = true) }
                        .sortedByDescending { it.postedAt }
                        .map { "\"${it.id}\"" }
                    StubResponse(200, """{"data":{"multiAppIds":[${ids.joinToString(",")}]}}""")
                }
                "query ApplicationCards(" in body -> {
                    val ids = Regex("\"applicationIds\"\\s*:\\s*\\[([^\\]]*)]").find(variables(body))?.groupValues?.get(1)
                        ?.split(",")?.map { it.trim().trim('"') }.orEmpty()
                    val found = ids.mapNotNull { id -> applications.firstOrNull { it.id == id } }
                    StubResponse(200, """{"data":{"multiAppByAppIds":[${found.joinToString(",") { applicationCard(it) }}]}}""")
                }
                "mutation DeleteApplication(" in body -> {
                    val removed = applications.removeIf { it.id == string(body, "applicationId") }
                    StubResponse(200, """{"data":{"deleteMultiAppWithChat":$removed}}""")
                }
                "query OfferById(" in body -> {
                    val offer = offers.firstOrNull { it.id == string(body, "id") }
                    StubResponse(200, """{"data":{"offerById":${offer?.let(::card) ?: "null"}}}""")
                }
                else -> null
            }
        }
    }
}
