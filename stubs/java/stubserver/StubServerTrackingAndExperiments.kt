package stubserver

import java.util.concurrent.CopyOnWriteArrayList

/*
 * The stand-in server's endpoints for tracking and experiments: Hydra's tracking streams (events,
 * errors, survey answers), which it records, and the experiment library's definitions and
 * surveys, served from memory.
 */
object StubServerTrackingAndExperiments {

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

    /**
     * Surveys by id, in the shape the experiment library reads them: pages in order (an intro
     * page of static text, the question pages, a closing page of static text), each with its
     * questions (type static_text, radio, checkbox, rating, singleline_input or multiline_input)
     * and their options, page rules, triggers and timing. A test may add or change one.
     */
    val surveys = java.util.concurrent.ConcurrentHashMap(
        mapOf(
            "1" to """{"id":1,"pages":[
                {"layout":"default","id":"p0","order":0,"rules":[],"questions":[
                 {"id":"intro","type":"static_text","title":"Help us improve","required":false,"order":0,"properties":{},
                  "options":[{"id":"t","order":0,"value":"Three quick questions about the app."}]}]},
                {"layout":"default","id":"p1","order":1,"rules":[],"questions":[
                 {"id":"q1","type":"radio","title":"How happy are you with the app?","required":true,"order":0,"properties":{},
                  "options":[{"id":"1","order":0,"value":"Not happy"},{"id":"2","order":1,"value":"Happy"},{"id":"3","order":2,"value":"Very happy"}]}]},
                {"layout":"default","id":"p2","order":2,"rules":[],"questions":[
                 {"id":"thanks","type":"static_text","title":"Thank you!","required":false,"order":0,"properties":{},"options":[]}]}],
                "triggers":[{"event_name":"listing_home","language":"en","conditions":[]}],
                "config":{"next_survey_allowed_in_sec":86400,"delay_render_in_sec":0}}""",
        )
    )

    /** The surveys (ids of [surveys]) every user is assigned, with their triggers; none unless a test assigns one. */
    val assignedSurveys = CopyOnWriteArrayList<String>()

    fun register(server: StubServer) {
        server.route("POST", "/hydra/live/(event|error|survey)") { request, match ->
            hydraBatches += HydraBatch(match.groupValues[1], request.body)
            StubResponse(204, "")
        }
        server.route("GET", "/laquesis/(prod|stg)/assign") { _, _ ->
            val testsJson = tests.joinToString(",") { """{"tN":"${it.name}","vN":"${it.variant}","cH":"${it.channel}"}""" }
            val flagsJson = flags.joinToString(",") { """{"tN":"$it","cH":"android"}""" }
            val surveysJson = assignedSurveys.joinToString(",") {
                """{"id":$it,"t":"2026-12-01T00:00:00Z","triggers":${kotlinx.serialization.json.Json.parseToJsonElement(surveys.getValue(it)).let { s -> (s as kotlinx.serialization.json.JsonObject)["triggers"] }}}"""
            }
            StubResponse(200, """{"tests":[$testsJson],"flags":[$flagsJson],"surveys":[$surveysJson]}""")
        }
        // The Baxter ad library's configuration of a site (base URL .../baxter/, path
        // "<siteCode>/config.json"): no ad containers, so the ad slots stay empty.
        server.route("GET", "/baxter/[^/]+/config\\.json") { _, _ ->
            StubResponse(200, """{"type":"baxter","containers":{},"slots":{}}""")
        }
        // A survey by its id in the path, the address a survey QR code carries (the scanner reads
        // the path only).
        server.route("GET", "/laquesis/(prod|stg)/surveys/([^/]+)") { _, match ->
            val id = match.groupValues[2]
            surveys[id]?.let { StubResponse(200, it) } ?: StubResponse(404, """{"error":"no survey $id"}""")
        }
        // A survey by its id (?id=...); answers come back through Hydra's "survey" stream.
        server.route("GET", "/laquesis/(prod|stg)/survey") { request, _ ->
            val id = request.query["id"].orEmpty()
            surveys[id]?.let { StubResponse(200, it) } ?: StubResponse(404, """{"error":"no survey $id"}""")
        }
    }
}
