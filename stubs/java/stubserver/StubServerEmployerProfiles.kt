package stubserver

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/*
 * Stands in for the jobs GraphQL service's employer profiles and the employer's user record:
 * GetEmployerProfile answers the profile of a held employer by uuid, GetEmployerSegment its segment (other users'
 * segments are StubServerAccountTabCounters's), JobAdAdditionalDataQuery the held employers among the owners asked for and
 * their held offers' company names, and
 * users/{id}/ its registration date (also its last visit: the job ad page reads both), and offers/?user_id= the employer's job offers (by the words of "query" and the
 * "city_id", at most "limit" of them, with the total and the city and category facets). The employers and their
 * offers are plain seed data, held in memory.
 */
object StubServerEmployerProfiles {
    class Offer(val id: String, val title: String, val cityId: String, val city: String)

    val offers = ConcurrentHashMap(
        mapOf(
            "5001" to CopyOnWriteArrayList(
                listOf(Offer("5101", "Delivery driver", "11", "Lisbon"), Offer("5102", "Warehouse operator", "12", "Porto"))
            )
        )
    )

    private fun offerJson(employerId: String, offer: Offer) =
        """{"id":"${offer.id}","url":"http://127.0.0.1:18080/ad/${offer.id}","title":"${offer.title}","description":"${offer.title}",""" +
            """"category":{"id":"$JOBS_CATEGORY_ID","type":"job"},"params":[],"user":{"id":"$employerId"},""" +
            """"location":{"city":{"id":${offer.cityId},"name":"${offer.city}"}}}"""

    private fun offersJson(employerId: String, found: List<Offer>, limit: Int): String {
        val cities = found.groupBy { it.cityId }.entries.joinToString(",") { (id, list) ->
            """{"id":"$id","count":"${list.size}","label":"${list.first().city}"}"""
        }
        val categories = if (found.isEmpty()) "" else """{"id":"$JOBS_CATEGORY_ID","count":"${found.size}","label":"Jobs"}"""
        return """{"data":[${found.take(limit).joinToString(",") { offerJson(employerId, it) }}],""" +
            """"metadata":{"total_elements":${found.size},"facets":{"city":[$cities],"category_id_2":[$categories]}},"links":{}}"""
    }

    const val JOBS_CATEGORY_ID = "4"

    class Employer(
        val id: String,
        val uuid: String,
        val companyName: String,
        val tagline: String,
        val description: String,
        val created: String,
        val segment: String,
        val benefits: List<String>,
    )

    val employers = listOf(
        Employer(
            "5001", "employer-5001", "Harbour Logistics", "Moving goods since 1998",
            "A logistics company with depots in Lisbon and Porto.", "2021-04-12T09:30:00+01:00", "LEAN_MINOR",
            listOf("REMOTE_WORK", "COMPANY_CAR"),
        ),
    )

    private fun variable(body: String, name: String): String? =
        Regex("\"$name\"\\s*:\\s*\"([^\"]*)\"").find(body.substringAfter("\"variables\"", ""))?.groupValues?.get(1)

    private fun profileJson(e: Employer): String =
        """{"id":"${e.uuid}","companyName":"${e.companyName}","tagline":"${e.tagline}","description":"${e.description}",""" +
            """"logoUrl":null,"industry":"TRANSPORTATION_AND_LOGISTICS","companySize":"51-200","companyUrl":null,""" +
            """"facebookUrl":null,"twitterUrl":null,"linkedinUrl":null,"instagramUrl":null,"youtubeUrl":null,""" +
            """"headquarters":null,"benefits":[${e.benefits.joinToString(",") { "\"$it\"" }}],"recruitment":[],""" +
            """"email":null,"phone":null,"bannerUrl":null}"""

    fun register(server: StubServer) {
        server.route("GET", "(/api/v1)?/offers/?") { request, _ ->
            val employerId = request.query["user_id"] ?: return@route null
            val held = offers[employerId] ?: return@route null
            val words = request.query["query"].orEmpty().trim().lowercase()
            val cityId = request.query["city_id"]?.takeIf { it != "0" }
            val found = held.filter { (words.isEmpty() || it.title.lowercase().contains(words)) && (cityId == null || it.cityId == cityId) }
            StubResponse(200, offersJson(employerId, found, request.query["limit"]?.toIntOrNull() ?: found.size))
        }
        server.route("POST", "(/.*)?/graphql/?") { request, _ ->
            val body = request.body
            when {
                "query GetEmployerProfile(" in body -> {
                    val employer = employers.firstOrNull { it.uuid == variable(body, "uuid") }
                    StubResponse(200, """{"data":{"profile":${employer?.let(::profileJson) ?: "null"}}}""")
                }
                "query GetEmployerSegment(" in body ->
                    employers.firstOrNull { it.id == variable(body, "atlasUserId") }
                        ?.let { StubResponse(200, """{"data":{"employerSegment":{"type":"${it.segment}"}}}""") }
                // The owners' employer data and the offers' posting company names (job ads of lists).
                "query JobAdAdditionalDataQuery(" in body -> {
                    fun ids(name: String) = Regex("\"$name\"\\s*:\\s*\\[([^\\]]*)]").find(body)?.groupValues?.get(1).orEmpty()
                        .split(',').map { it.trim().trim('"') }
                    val found = employers.filter { it.id in ids("UUIDs") }.joinToString(",") {
                        """{"id":"${it.id}","hasProfile":true,"companyName":"${it.companyName}","logoThumbnails":null}"""
                    }
                    val names = offers.flatMap { (id, held) -> held.map { it.id to id } }.filter { it.first in ids("IDs") }.joinToString(",") { (offerId, id) ->
                        """{"ID":"$offerId","postingComponent":{"companyName":"${employers.first { it.id == id }.companyName}"},"__typename":"JobOffer"}"""
                    }
                    StubResponse(200, """{"data":{"jobOfferQuery":{"employers":[$found],"companyNames":[$names]}}}""")
                }
                else -> null
            }
        }
        server.route("GET", "(/.*)?/users/([^/]+)/?") { _, match ->
            employers.firstOrNull { it.id == match.groupValues[2] }?.let {
                StubResponse(200, """{"data":{"id":"${it.id}","uuid":"${it.uuid}","name":"${it.companyName}","created":"${it.created}","last_seen":"${it.created}"}}""")
            }
        }
    }
}
