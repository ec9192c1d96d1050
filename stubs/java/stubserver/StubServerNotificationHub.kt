package stubserver

import java.util.concurrent.CopyOnWriteArrayList

/*
 * The stand-in server's endpoints for the notification hub's inbox, its
 * filters, the count of new notifications and marking one as read or unread, served from memory;
 * and the feedback form's seller info (the feedback deep link).
 */
object StubServerNotificationHub {

    /**
     * One inbox notification; type is also the filter it belongs to. path is its link on the web
     * site (under the server's address), which the deep-link service resolves to the screen of link.
     */
    class HubNotification(
        val id: String,
        val title: String,
        val body: String,
        val type: String,
        var read: Boolean,
        val createdAt: Long,
        val path: String = "",
        val link: StubServerDeepLinksAndPages.DeepLink = StubServerDeepLinksAndPages.DeepLink("index:index"),
    )

    /** The inbox, newest first; marking as read changes it, tests may add to it. */
    val notifications = CopyOnWriteArrayList(
        listOf(
            HubNotification("n3", "Price drop", "An ad you follow is now cheaper", "price_drop", false, 1_765_000_300_000,
                "d/oferta/city-bike-28-inch-ID1001.html", StubServerDeepLinksAndPages.DeepLink("ad:index", """{"adId":"1001"}""")),
            HubNotification("n2", "New message", "You have a new reply about your bike", "messages", false, 1_765_000_200_000,
                "myaccount/answer/102", StubServerDeepLinksAndPages.DeepLink("myaccount:answer", """{"conversationId":"102","adId":"1002"}""")),
            HubNotification("n1", "Welcome", "Your account is ready", "general", true, 1_765_000_100_000,
                "myaccount/index", StubServerDeepLinksAndPages.DeepLink("myaccount:index")),
        )
    )

    /** The filters: (type, label); "all" is the default and matches every notification. */
    val filters = listOf("all" to "All", "price_drop" to "Price drops", "messages" to "Messages", "general" to "General")

    private fun quote(s: String) = kotlinx.serialization.json.JsonPrimitive(s).toString()

    /** The service gives each notification's date as display text, e.g. "06.12.2025, 05:51" (UTC). */
    private val displayDate = java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy, HH:mm").withZone(java.time.ZoneOffset.UTC)

    private fun json(n: HubNotification) =
        """{"id":${quote(n.id)},"title":${quote(n.title)},"body":${quote(n.body)},"date":"${displayDate.format(java.time.Instant.ofEpochMilli(n.createdAt))}",""" +
            """"status":"${if (n.read) "read" else "unread"}","type":${quote(n.type)},"createdAt":${n.createdAt},"url":${quote(StubServer.baseUrl + n.path)}}"""

    fun register(server: StubServer) {
        notifications.forEach { StubServerDeepLinksAndPages.deepLinks[server.baseUrl + it.path] = it.link }
        // q: page size; lsid: the last id the client has (empty for the first page); filter: a type.
        server.route("GET", "/api/v1/notifications") { request, _ ->
            val filter = request.query["filter"].orEmpty()
            val matching = notifications.filter { filter.isEmpty() || filter == "all" || it.type == filter }
            val after = request.query["lsid"].orEmpty()
            val start = if (after.isEmpty()) 0 else matching.indexOfFirst { it.id == after } + 1
            val size = request.query["q"]?.toIntOrNull() ?: 15
            StubResponse(200, matching.drop(start).take(size).joinToString(",", "[", "]") { json(it) })
        }
        server.route("GET", "/api/v1/filters") { _, _ ->
            StubResponse(200, filters.joinToString(",", "[", "]") { (type, label) ->
                """{"type":${quote(type)},"label":${quote(label)},"isDefault":${type == "all"}}"""
            })
        }
        server.route("GET", "/api/v1/notifications/newNotificationCount") { _, _ ->
            StubResponse(200, notifications.count { !it.read }.toString())
        }
        server.route("POST", "/api/v1/notifications/([^/]+)/attribute") { request, match ->
            val item = notifications.firstOrNull { it.id == match.groupValues[1] }
            if (item == null) {
                StubResponse(404, """{"error":"no notification ${match.groupValues[1]}"}""")
            } else {
                item.read = Regex("\"read\"\\s*:\\s*true").containsMatchIn(request.body)
                StubResponse(200, "{}")
            }
        }
        // The feedback form's seller info: the seller reputation service is gone (410), as the app's
        // ratings shutdown screen says, so the feedback deep link ends on that screen.
        server.route("GET", "/api/[^/]+/[^/]+/inputform/feedback/[^/]+/seller") { _, _ ->
            StubResponse(410, """{"error":"gone"}""")
        }
    }
}
