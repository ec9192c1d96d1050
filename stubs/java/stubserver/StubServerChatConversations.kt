package stubserver

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/*
 * The stand-in server's endpoints for the chat: the user's conversations by
 * folder, page by page, their state changes (save, trash, read, delete) and the unread count,
 * served from memory under api/v1/chat/.
 */
object StubServerChatConversations {

    /** attachments: (file name, url) pairs; a widget message has its widget type and extras (a JSON text). */
    class Message(val id: String, val senderId: String, val text: String, val time: String, val attachments: List<Pair<String, String>> = emptyList(), val widgetType: String? = null, val extras: String? = null)

    /** One conversation of the signed-in user (id "me") about an ad; messages newest first. */
    class Conversation(
        val id: String,
        val adId: String,
        val adTitle: String,
        val respondentId: String,
        val respondentName: String,
        val messages: MutableList<Message>,
        var observed: Boolean = false,
        var archived: Boolean = false,
        var unread: Int = 0,
        var blocked: Boolean = false,
    )

    /** The conversations, the most recent first; tests may add to them. */
    val conversations = CopyOnWriteArrayList(
        listOf(
            Conversation(
                "102", "1002", "City bike, 28 inch", "u2", "Marta",
                mutableListOf(Message("m3", "u2", "Is the bike still available?", "2026-12-14T10:15:00Z")), unread = 1,
            ),
            Conversation(
                "101", "1001", "Oak dining table", "u1", "Rui",
                mutableListOf(
                    Message("m2", "me", "Yes, you can pick it up on Saturday.", "2026-12-13T18:40:00Z"),
                    Message("m1", "u1", "Hello, can I see the table this week?", "2026-12-13T17:05:00Z"),
                ),
            ),
        )
    )

    /** Ads whose first message the user's new-conversations limit refuses; tests may add to them. */
    val limitedAds = CopyOnWriteArrayList<String>()

    private fun quote(s: String) = kotlinx.serialization.json.JsonPrimitive(s).toString()

    private fun json(c: Conversation) =
        """{"id":${quote(c.id)},"ad":{"id":${quote(c.adId)},"title":${quote(c.adTitle)},"is_available":true},""" +
            """"respondent":{"id":${quote(c.respondentId)},"name":${quote(c.respondentName)},"blocked":${c.blocked}},""" +
            """"messages":${c.messages.joinToString(",", "[", "]") { m ->
                """{"id":${quote(m.id)},"conversation_id":${quote(c.id)},"user_id":${quote(m.senderId)},"text":${quote(m.text)},"created_at":${quote(m.time)}}"""
            }},""" +
            """"is_observed":${c.observed},"archived":${c.archived},"read_only":false,"unread_count":${c.unread},"has_attachment":false}"""

    private fun inFolder(c: Conversation, folder: String) = when (folder) {
        "archived" -> c.archived
        "observed" -> c.observed && !c.archived
        "buying" -> !c.archived && c.messages.last().senderId == "me"
        "selling" -> !c.archived && c.messages.last().senderId != "me"
        else -> !c.archived
    }

    private fun field(body: String, name: String): String? =
        runCatching { Json.parseToJsonElement(body).jsonObject[name]?.jsonPrimitive?.content }.getOrNull()

    fun register(server: StubServer) {
        // folder: all, buying, selling, observed, archived; state: unread or read; limit and offset: the page.
        server.route("GET", "/api/v1/chat/conversations") { request, _ ->
            val matching = conversations.filter { c ->
                inFolder(c, request.query["folder"] ?: "all") &&
                    (request.query["ad_id"] == null || c.adId == request.query["ad_id"]) &&
                    (request.query["buyer_id"] == null || c.respondentId == request.query["buyer_id"]) &&
                    when (request.query["state"]) {
                        "unread" -> c.unread > 0
                        "read" -> c.unread == 0
                        else -> true
                    }
            }
            val offset = request.query["offset"]?.toIntOrNull() ?: 0
            val limit = request.query["limit"]?.toIntOrNull() ?: 10
            val next = if (offset + limit < matching.size) {
                val params = request.query + ("offset" to "${offset + limit}")
                ""","links":{"next":{"href":${quote("conversations?" + params.entries.joinToString("&") { "${it.key}=${it.value}" })}}}"""
            } else ""
            StubResponse(200, """{"data":${matching.drop(offset).take(limit).joinToString(",", "[", "]") { json(it) }}$next}""")
        }
        server.route("POST", "/api/v1/chat/conversations/([^/]+)/(archive|unarchive|mute|unmute|read|block|unblock)") { _, match ->
            val c = conversations.firstOrNull { it.id == match.groupValues[1] }
                ?: return@route StubResponse(404, """{"error":{"message":"No conversation ${match.groupValues[1]}"}}""")
            when (match.groupValues[2]) {
                "archive" -> c.archived = true
                "unarchive" -> c.archived = false
                "mute" -> c.observed = true
                "unmute" -> c.observed = false
                "read" -> c.unread = 0
                "block" -> c.blocked = true
                "unblock" -> c.blocked = false
            }
            StubResponse(204, "")
        }
        server.route("DELETE", "/api/v1/chat/conversations/([^/]+)") { _, match ->
            if (conversations.removeIf { it.id == match.groupValues[1] }) StubResponse(204, "")
            else StubResponse(404, """{"error":{"message":"No conversation ${match.groupValues[1]}"}}""")
        }
        // A first message opens a conversation about ad_id (kept with its attachments as StubServerChatAttachments keeps an answer's).
        server.route("POST", "/api/v1/chat/conversations") { request, _ ->
            val adId = field(request.body, "ad_id") ?: return@route StubResponse(400, """{"error":{"message":"ad_id is required"}}""")
            if (adId in limitedAds) return@route StubResponse(403, """{"error":{"message":"Too many new conversations","fieldErrors":[{"field":"newConversationsLimiter"}]}}""")
            val c = conversations.firstOrNull { it.adId == adId && it.respondentId == "seller-$adId" }
                ?: Conversation("${conversations.maxOf { it.id.toLong() } + 1}", adId, "Ad $adId", "seller-$adId", "Seller", mutableListOf())
            StubServerChatAttachments.addMessage(c, request.body).also { if (it.status == 200 && c !in conversations) conversations.add(0, c) }
        }
        // A message attachment: the body is the file; answers the id a message then names it by.
        server.route("POST", "/api/v1/chat/files") { _, _ ->
            StubResponse(200, """{"data":{"file_id":"f${System.nanoTime()}"}}""")
        }
        server.route("GET", "/api/v1/chat/counters") { _, _ ->
            fun count(folder: String, unread: Boolean) = conversations.count { inFolder(it, folder) && (it.unread > 0) == unread }
            StubResponse(200, """{"unread":${count("all", true)},"buying_read":${count("buying", false)},"buying_unread":${count("buying", true)},""" +
                """"selling_read":${count("selling", false)},"selling_unread":${count("selling", true)}}""")
        }
    }
}
