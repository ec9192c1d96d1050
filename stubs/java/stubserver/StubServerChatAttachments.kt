package stubserver

import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Stands for the chat service's message attachments: an uploaded file is kept by
 * the id answered, and an answer in a conversation keeps the attachments its body names
 * ({"filename","file_id"}), each shown back as its name and the kept file's url; so does a first
 * message, which opens a conversation (StubServerChatConversations).
 */
object StubServerChatAttachments {

    /** The uploaded files by id: content type and body. */
    val files = ConcurrentHashMap<String, Pair<String, String>>()

    private fun quote(s: String) = kotlinx.serialization.json.JsonPrimitive(s).toString()

    fun register(server: StubServer) {
        server.route("POST", "/api/v1/chat/files") { request, _ ->
            val id = "f${System.nanoTime()}"
            files[id] = (request.headers.entries.firstOrNull { it.key.equals("Content-Type", true) }?.value ?: "application/octet-stream") to request.body
            StubResponse(200, """{"data":{"file_id":"$id"}}""")
        }
        server.route("GET", "/api/v1/chat/files/([^/]+)") { _, match ->
            files[match.groupValues[1]]?.let { (type, body) -> StubResponse(200, body, type) }
                ?: StubResponse(404, """{"error":{"message":"No file ${match.groupValues[1]}"}}""")
        }
        server.route("POST", "/api/v1/chat/conversations/([^/]+)/messages") { request, match ->
            val c = StubServerChatConversations.conversations.firstOrNull { it.id == match.groupValues[1] }
                ?: return@route StubResponse(404, """{"error":{"message":"No conversation ${match.groupValues[1]}"}}""")
            addMessage(c, request.body)
        }
    }

    /** Keeps the message [requestBody] names, with its attachments, first in [c]; answers it as stored. */
    fun addMessage(c: StubServerChatConversations.Conversation, requestBody: String): StubResponse {
        val body = runCatching { Json.parseToJsonElement(requestBody).jsonObject }.getOrNull()
            ?: return StubResponse(400, """{"error":{"message":"The body is not JSON"}}""")
        val attachments = body["attachments"]?.jsonArray.orEmpty().map { a ->
            val id = a.jsonObject["file_id"]!!.jsonPrimitive.content
            if (!files.containsKey(id)) return StubResponse(400, """{"error":{"message":"No file $id"}}""")
            a.jsonObject["filename"]!!.jsonPrimitive.content to "${StubServer.baseUrl}api/v1/chat/files/$id"
        }
        val m = StubServerChatConversations.Message(
            body["message_id"]?.jsonPrimitive?.content ?: "m${System.nanoTime()}", "me",
            body["text"]?.jsonPrimitive?.content.orEmpty(), java.time.OffsetDateTime.now().toString(), attachments,
        )
        c.messages.add(0, m)
        return StubResponse(200, """{"data":{"id":${quote(m.id)},"conversation_id":${quote(c.id)},"user_id":"me","text":${quote(m.text)},"created_at":${quote(m.time)},""" +
            """"attachments":${attachments.joinToString(",", "[", "]") { (name, url) -> """{"name":${quote(name)},"url":${quote(url)}}""" }}}}""")
    }
}
