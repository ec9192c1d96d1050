package stubserver

import java.util.concurrent.CopyOnWriteArrayList

/*
 * The stand-in server's endpoints for reporting: the ad report service under
 * api/v1/ad-report/ (the reasons of a site, as a flat list whose children name their parent, and
 * the reports sent, kept as their JSON bodies), and the user reporting service's
 * reasons and reports (its own host's paths, api/v1/users/, which the app sends here) and the
 * chat's user blocks (api/v1/chat/users/{id}/block).
 */
object StubServerAdAndUserReports {

    /** The bodies of the ad reports received, oldest first. */
    val adReports = CopyOnWriteArrayList<String>()

    private fun field(visible: Boolean, required: Boolean = false, min: Int = 0, max: Int = 0) =
        """{"isVisible":$visible,"isRequired":$required,"minLength":$min,"maxLength":$max}"""

    private val noData = """{"primaryField":${field(false)},"secondaryField":${field(false)}}"""

    /** Name and email asked for (the data collection form). */
    private val nameAndEmail = """{"primaryField":${field(true, true, 2, 50)},"secondaryField":${field(true, true, 5, 100)}}"""

    private fun reason(key: String, title: String, parent: String? = null, description: String? = null,
                       text: String? = null, fieldConfig: String = field(false), config: String = noData) =
        """{"key":"$key",${parent?.let { "\"parentKey\":\"$it\"," } ?: ""}"title":"$title",""" +
            (description?.let { "\"description\":\"$it\"," } ?: "") +
            """"content":{"title":"$title"${text?.let { ",\"text\":\"$it\"" } ?: ""}},"fieldConfig":$fieldConfig,"config":$config}"""

    val reasons = listOf(
        reason("fraud", "Fraud", description = "The ad tries to cheat buyers"),
        reason("fraud_payment", "Asks for payment outside the site", parent = "fraud", fieldConfig = field(true, false, 0, 500)),
        reason("fraud_fake", "Fake or copied ad", parent = "fraud", fieldConfig = field(true, true, 10, 500)),
        reason("prohibited", "Prohibited item", fieldConfig = field(true, false, 0, 500), config = nameAndEmail),
        reason("wrong_category", "Wrong category"),
        reason("danger", "Someone is in danger", text = "Call the emergency number 112 now."),
    )

    /** Ads whose reports the service refuses, with the message field's error (a test's setting). */
    val refusedAds = java.util.concurrent.ConcurrentHashMap<String, String>()

    /** The bodies of the user reports received, oldest first. */
    val userReports = CopyOnWriteArrayList<String>()

    /** The ids of the users blocked. */
    val blockedUsers = CopyOnWriteArrayList<String>()

    val userReasons = listOf(
        "spam" to "Spam",
        "fraud" to "Fraud",
        "insult" to "Insults or threats",
    ).joinToString(",") { (id, title) -> "{\"id\":\"$id\",\"title\":\"$title\",\"description\":\"$title\"}" } +
        ",{\"id\":\"other\",\"title\":\"Other\",\"description\":\"Explain the problem\",\"hasDescriptionInput\":true}"

    fun register(server: StubServer) {
        server.route("GET", "/api/v1/users/reasons") { _, _ -> StubResponse(200, "[$userReasons]") }
        server.route("POST", "/api/v1/users/reports") { request, _ ->
            userReports += request.body
            StubResponse(201, "{}")
        }
        server.route("POST", "/api/v1/chat/users/([^/]+)/block") { _, match ->
            blockedUsers += match.groupValues[1]
            StubServerChatConversations.conversations.filter { it.respondentId == match.groupValues[1] }.forEach { it.blocked = true }
            StubResponse(200, "{}")
        }
        server.route("GET", "/api/v1/ad-report/reasons") { _, _ ->
            StubResponse(200, """{"reasons":[${reasons.joinToString(",")}],"experiment":{"variant":"a"}}""")
        }
        server.route("POST", "/api/v1/ad-report/ad-reports") { request, _ ->
            refusedAds.entries.firstOrNull { "\"adId\":\"${it.key}\"" in request.body }?.let {
                return@route StubResponse(400, """{"error":{"status":400,"detail":"Invalid report","validation":[{"field":"message","title":"${it.value}"}]}}""")
            }
            adReports += request.body
            StubResponse(201, """{"message":"Report received"}""")
        }
    }
}
