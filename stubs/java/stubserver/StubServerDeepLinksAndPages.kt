package stubserver

import java.util.concurrent.ConcurrentHashMap

/* The stand-in server's endpoints for deep links and the web pages that WebViewActivity shows. */
object StubServerDeepLinksAndPages {

    /** A resolved link: the screen it opens and that screen's data (a JSON object). */
    class DeepLink(val target: String, val dataJson: String = "{}", val requiresLogin: Boolean = false)

    /**
     * The links the deep-link service knows, by the full link. POST /deep-links adds one
     * (`{"url": ..., "target": ..., "data": {...}}`), so links can be registered as ads are.
     */
    val deepLinks = ConcurrentHashMap<String, DeepLink>()

    /** The web pages served under /help/, by path. */
    val pages = ConcurrentHashMap(
        mapOf(
            "/help/" to page("Help centre", "How can we help you?"),
            "/help/terms/" to page("Terms of use", "These are the terms of use of the app."),
        )
    )

    private fun page(title: String, text: String) =
        "<html><head><title>$title</title></head><body><h1>$title</h1><p>$text</p></body></html>"

    private fun quote(s: String) = kotlinx.serialization.json.JsonPrimitive(s).toString()

    fun register(server: StubServer) {
        // The deep-link resolver (deeplink2.DeepLinkApi and app.network.i2.DeepLinkApi).
        server.route("GET", "/deep-links") { request, _ ->
            val link = deepLinks[request.query["url"].orEmpty()]
            if (link == null) {
                StubResponse(404, """{"error":"unknown link"}""")
            } else {
                StubResponse(
                    200,
                    """{"target":${quote(link.target)},"data":${link.dataJson},"requires_login":${link.requiresLogin}}""",
                )
            }
        }
        server.route("POST", "/deep-links") { request, _ ->
            val fields = Regex("\"(url|target)\"\\s*:\\s*\"([^\"]*)\"").findAll(request.body)
                .associate { it.groupValues[1] to it.groupValues[2] }
            val data = Regex("\"data\"\\s*:\\s*(\\{[^}]*\\})").find(request.body)?.groupValues?.get(1) ?: "{}"
            val url = fields["url"]
            val target = fields["target"]
            if (url == null || target == null) {
                StubResponse(400, """{"error":"url and target are required"}""")
            } else {
                deepLinks[url] = DeepLink(target, data)
                StubResponse(201, """{"url":${quote(url)},"target":${quote(target)}}""")
            }
        }
        // The web pages that WebViewActivity shows (help, terms).
        server.route("GET", "/help/.*") { request, _ ->
            pages[request.path]?.let { StubResponse(200, it, "text/html; charset=utf-8") }
                ?: StubResponse(404, page("Not found", "No such page."), "text/html; charset=utf-8")
        }
    }
}
