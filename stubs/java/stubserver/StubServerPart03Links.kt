package stubserver

/*
 * The web site's native mode, for deep links (app.network.i2.DeepLinkApi): the app asks the page of
 * a link itself with nativeMode=1 and gets the screen it stands for, as the deep-link service
 * answers it (the links in StubServerPart03.deepLinks). Registered after every part, as it answers
 * any path no other route serves.
 */
object StubServerPart03Links {

    fun register(server: StubServer) {
        server.route("GET", "/.*") { request, _ ->
            val link = StubServerPart03.deepLinks.entries
                .firstOrNull { java.net.URI(it.key).path == request.path }
                ?.value
            when {
                request.query["nativeMode"] != "1" ->
                    StubResponse(404, """{"error":"no route for GET ${request.path}"}""")
                link == null -> StubResponse(404, """{"error":"unknown link"}""")
                else -> StubResponse(
                    200,
                    """{"target":"${link.target}","data":${link.dataJson},"requires_login":${link.requiresLogin}}""",
                )
            }
        }
    }
}
