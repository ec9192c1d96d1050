package stubserver

/*
 * The stand-in server's single job ad: GET offers/{id}/ of a job ad it holds, in the jobs
 * category (its id and type "job", as the ad's model reads it) with its city and its seller, so that the ad page
 * opens it as a job ad; and a private seller's other ads (GET offers/?user_id=): that seller's job ads only. The
 * job ads are the employers' offers (StubServerEmployerProfiles, whose offers/?user_id= lists an employer's) and the
 * jobs homepage's recommended ads (StubServerJobsHomepage; a private one's seller is "u" and its id). Other ids
 * and sellers pass on to the listings' ads (StubServerSingleAd, StubServerSearchResults).
 */
object StubServerSingleJobAd {

    class JobAd(val id: String, val title: String, val categoryId: String, val sellerId: String, val cityId: String?, val city: String?)

    /** The job ads held: the employers' offers, then the recommended ads that are none of them. */
    fun jobAds(): List<JobAd> {
        val offers = StubServerEmployerProfiles.offers.flatMap { (employerId, list) ->
            list.map { JobAd(it.id, it.title, StubServerEmployerProfiles.JOBS_CATEGORY_ID, employerId, it.cityId, it.city) }
        }
        val recommended = StubServerJobsHomepage.recommendedAds.filter { ad -> offers.none { it.id == ad.id } }
            .map { JobAd(it.id, it.title, it.categoryId, "u${it.id}", it.cityId, it.city) }
        return offers + recommended
    }

    /** The seller's name as the stand-in holds it: an employer's company name, else a private seller's name (StubServerSellerProfiles), else null. */
    private fun sellerName(sellerId: String) =
        StubServerEmployerProfiles.employers.firstOrNull { it.id == sellerId }?.companyName ?: StubServerSellerProfiles.sellerNames[sellerId]

    private fun adJson(ad: JobAd) =
        """{"id":"${ad.id}","url":"http://127.0.0.1:18080/ad/${ad.id}","title":"${ad.title}","description":"${ad.title}",""" +
            """"status":"ACTIVE","category":{"id":"${ad.categoryId}","type":"job"},"params":[],""" +
            """"user":{"id":"${ad.sellerId}","name":${kotlinx.serialization.json.JsonPrimitive(sellerName(ad.sellerId))}}""" +
            ad.city?.let { ""","location":{"city":{"id":${ad.cityId},"name":"$it"}}""" }.orEmpty() + "}"

    fun register(server: StubServer) {
        server.route("GET", "(/api/v1)?/offers/([^/]+)/?") { _, match ->
            jobAds().firstOrNull { it.id == match.groupValues[2] }?.let { StubResponse(200, """{"data":${adJson(it)}}""") }
        }
        server.route("GET", "(/api/v1)?/offers/?") { request, _ ->
            val sellerId = request.query["user_id"] ?: return@route null
            val found = jobAds().filter { it.sellerId == sellerId }.takeIf { it.isNotEmpty() } ?: return@route null
            StubResponse(200, """{"data":[${found.joinToString(",") { adJson(it) }}],"metadata":{"total_elements":${found.size}},"links":{}}""")
        }
    }
}
