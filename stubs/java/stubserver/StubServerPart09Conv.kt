package stubserver

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stands for the chat service's conversation endpoints beyond the list (part 09, the conversation
 * screen): the typing signals a user sends to the respondent (paths chosen: the code gives none).
 * The chat's websocket is not served: this server speaks plain HTTP, so the socket's connection
 * fails and the app retries as its code does.
 */
object StubServerPart09Conv {

    /** The typing signals received: conversation id and "start" or "stop". */
    val typing = CopyOnWriteArrayList<Pair<String, String>>()

    fun register(server: StubServer) {
        server.route("POST", "/api/v1/chat/conversations/([^/]+)/typing") { request, match ->
            val id = match.groupValues[1]
            if (StubServerPart09.conversations.none { it.id == id }) {
                return@route StubResponse(404, """{"error":{"message":"No conversation $id"}}""")
            }
            val state = Regex("\"state\"\\s*:\\s*\"(start|stop)\"").find(request.body)?.groupValues?.get(1)
                ?: return@route StubResponse(400, """{"error":{"message":"state is start or stop"}}""")
            typing += id to state
            StubResponse(200, "{}")
        }
    }
}
