package stubserver

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stands for the chat service's conversation endpoints beyond the list (the conversation
 * screen): one conversation with its messages, oldest first, and the typing signals a user sends to
 * the respondent (paths chosen: the code gives none).
 * The chat's websocket is not served: this server speaks plain HTTP, so the socket's connection
 * fails and the app retries as its code does.
 */
object StubServerConversationAndTyping {

    /** The typing signals received: conversation id and "start" or "stop". */
    val typing = CopyOnWriteArrayList<Pair<String, String>>()

    private fun quote(s: String) = kotlinx.serialization.json.JsonPrimitive(s).toString()

    /** The conversation as the conversation screen reads it; the respondent is the seller when the user wrote about the ad first. */
    private fun json(c: StubServerChatConversations.Conversation) =
        """{"id":${quote(c.id)},"ad":{"id":${quote(c.adId)},"title":${quote(c.adTitle)},"is_available":true${StubServerChatAdCategories.categoryField(c.adId)}},""" +
            """"respondent":{"id":${quote(c.respondentId)},"name":${quote(c.respondentName)},"blocked":${c.blocked},""" +
            """"type":"${if (c.messages.lastOrNull()?.senderId == "me") "seller" else "buyer"}"},""" +
            """"messages":${c.messages.reversed().joinToString(",", "[", "]") { m ->
                """{"id":${quote(m.id)},"conversation_id":${quote(c.id)},"user_id":${quote(m.senderId)},"text":${quote(m.text)},"created_at":${quote(m.time)},""" +
                    (if (m.widgetType != null) """"is_widget":true,"type":${quote(m.widgetType)},"extras":${quote(m.extras.orEmpty())},""" else "") +
                    """"attachments":${m.attachments.joinToString(",", "[", "]") { (name, url) -> """{"name":${quote(name)},"url":${quote(url)}}""" }}}"""
            }},""" +
            """"is_observed":${c.observed},"archived":${c.archived},"read_only":false,"unread_count":${c.unread},"has_attachment":false}"""

    fun register(server: StubServer) {
        server.route("GET", "/api/v1/chat/conversations/([^/]+)") { _, match ->
            val c = StubServerChatConversations.conversations.firstOrNull { it.id == match.groupValues[1] }
                ?: return@route StubResponse(404, """{"error":{"message":"No conversation ${match.groupValues[1]}"}}""")
            StubResponse(200, """{"data":${json(c)}}""")
        }
        server.route("POST", "/api/v1/chat/conversations/([^/]+)/typing") { request, match ->
            val id = match.groupValues[1]
            if (StubServerChatConversations.conversations.none { it.id == id }) {
                return@route StubResponse(404, """{"error":{"message":"No conversation $id"}}""")
            }
            val state = Regex("\"state\"\\s*:\\s*\"(start|stop)\"").find(request.body)?.groupValues?.get(1)
                ?: return@route StubResponse(400, """{"error":{"message":"state is start or stop"}}""")
            typing += id to state
            StubResponse(200, "{}")
        }
    }
}
