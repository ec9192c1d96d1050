package stubserver

import java.util.concurrent.CopyOnWriteArrayList

/*
 * The stand-in server's endpoints for the jobs of part 18: Hydra's tracking streams (events,
 * errors, survey answers), which it records, and the experiment library's definitions and
 * surveys, served from memory.
 */
object StubServerPart18 {

    /** One Hydra batch as received: the stream ("event", "error" or "survey") and its JSON body. */
    class HydraBatch(val stream: String, val body: String)

    /** Every Hydra batch received, oldest first. */
    val hydraBatches = CopyOnWriteArrayList<HydraBatch>()

    /** An A/B test assignment: test name, variant and channel. */
    class TestAssignment(val name: String, val variant: String, val channel: String = "android")

    /** The A/B tests every user is assigned to; tests (and the developer settings) change it. */
    val tests = CopyOnWriteArrayList(
        listOf(
            TestAssignment("homepage_layout", "a"),
            TestAssignment("listing_gallery", "b"),
        )
    )

    /** The feature flags that are on for every user. */
    val flags = CopyOnWriteArrayList(listOf("survey_scanner", "baxter_ads"))

    /** Surveys by id, as the experiment library's survey screen reads them. */
    val surveys = java.util.concurrent.ConcurrentHashMap(
        mapOf(
            "app_satisfaction" to """{"id":"app_satisfaction","pages":[{"questions":[
                {"id":"q1","type":"single","title":"How happy are you with the app?",
                 "options":[{"id":"1","title":"Not happy"},{"id":"2","title":"Happy"},{"id":"3","title":"Very happy"}]},
                {"id":"q2","type":"text","title":"What should we improve?","options":[]}]}]}""",
        )
    )

    fun register(server: StubServer) {
        server.route("POST", "/hydra/live/(event|error|survey)") { request, match ->
            hydraBatches += HydraBatch(match.groupValues[1], request.body)
            StubResponse(204, "")
        }
        server.route("GET", "/laquesis/(prod|stg)/assign") { _, _ ->
            val testsJson = tests.joinToString(",") { """{"tN":"${it.name}","vN":"${it.variant}","cH":"${it.channel}"}""" }
            val flagsJson = flags.joinToString(",") { """{"tN":"$it","cH":"android"}""" }
            StubResponse(200, """{"tests":[$testsJson],"flags":[$flagsJson]}""")
        }
        server.route("GET", "/laquesis/(prod|stg)/survey/([^/]+)") { _, match ->
            surveys[match.groupValues[2]]?.let { StubResponse(200, it) }
                ?: StubResponse(404, """{"error":"no survey ${match.groupValues[2]}"}""")
        }
    }
}
