package stubserver

/*
 * The web site's native mode, for deep links (app.network.i2.DeepLinkApi): the app asks the page of
 * a link itself with nativeMode=1 and gets the screen it stands for, as the deep-link service
 * answers it (the links in StubServerDeepLinksAndPages.deepLinks). Registered after every other stand-in, as it answers
 * any path no other route serves.
 * Also the public profiles of users (UserApi.getUserProfile), which a link to a user's ads opens
 * (DeeplinkUserAdsActivity); /users/me is the account stand-ins', registered before.
 */
object StubServerNativeModeAndUsers {

    /** The `data` object of each user's public profile, by user id; a business page has business_data. */
    val users = java.util.concurrent.ConcurrentHashMap(
        mapOf(
            "1001" to """{"id":"1001","uuid":"user-1001","name":"Rui Costa","type":"private"}""",
            "1002" to """{"id":"1002","uuid":"user-1002","name":"Loja Lisboa","type":"business","is_business":true,""" +
                """"business_data":{"company_name":"Loja Lisboa","business_page":true}}""",
        )
    )

    fun register(server: StubServer) {
        server.route("GET", "(/.*)?/users/([^/]+)/?") { _, match ->
            users[match.groupValues[2]]?.let { StubResponse(200, """{"data":$it}""") }
                ?: StubResponse(404, """{"error":"no such user"}""")
        }
        server.route("GET", "/.*") { request, _ ->
            val link = StubServerDeepLinksAndPages.deepLinks.entries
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
