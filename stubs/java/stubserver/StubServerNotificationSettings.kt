package stubserver

import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap

/*
 * Stands in for the app's REST backend's notification settings, users/me/notifications/:
 * the signed-in user's settings, each 1 (on) or 0 (off), read by GET and changed by a PUT of
 * form fields (only the fields sent change).
 */
object StubServerNotificationSettings {

    /** The settings the server holds, by field name. */
    val settings = ConcurrentHashMap<String, Int>()

    fun reset() {
        settings.clear()
        settings.putAll(
            mapOf(
                "push" to 1, "status_change" to 0, "favourite_reminder" to 1, "views_count_weekly" to 1,
                "views_count_monthly" to 0, "advice_weekly" to 0, "advice_monthly" to 1,
                "suggested_searches" to 0, "search_alerts" to 1,
            )
        )
    }

    fun register(server: StubServer) {
        reset()
        server.route("GET", "/users/me/notifications/") { _, _ ->
            StubResponse(200, """{"data":{${settings.entries.joinToString(",") { (k, v) -> "\"$k\":$v" }}}}""")
        }
        server.route("PUT", "/users/me/notifications/") { request, _ ->
            request.body.split('&').filter { '=' in it }.forEach { field ->
                val value = URLDecoder.decode(field.substringAfter('='), "UTF-8").toIntOrNull()
                if (value != null) settings[URLDecoder.decode(field.substringBefore('='), "UTF-8")] = value
            }
            StubResponse(200, "{}")
        }
    }
}
