package stubserver

import java.util.concurrent.CopyOnWriteArrayList

/*
 * The stand-in server's endpoint for a closed question's answer in a conversation (the
 * message widgets): the question's "destination" is api/v1/chat/questions/answers (chosen: the
 * server sends the destination in the question's extras, the code names none). It keeps each
 * answer; a question that is not a message of that conversation is refused.
 */
object StubServerClosedQuestionAnswers {

    class Answer(val conversationId: String, val messageId: String, val questionId: String, val optionId: String)

    /** The answers received, in order. */
    val answers = CopyOnWriteArrayList<Answer>()

    private fun field(body: String, name: String) =
        Regex("\"$name\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").find(body)?.groupValues?.get(1)

    fun register(server: StubServer) {
        server.route("POST", "/api/v1/chat/questions/answers") { request, _ ->
            val conversationId = field(request.body, "conversationId")
            val messageId = field(request.body, "messageId")
            val questionId = field(request.body, "questionId")
            val optionId = field(request.body, "optionId")
            if (conversationId == null || messageId == null || questionId == null || optionId == null) {
                return@route StubResponse(400, """{"error":{"message":"conversationId, messageId, questionId and optionId are needed"}}""")
            }
            val message = StubServerChatConversations.conversations.firstOrNull { it.id == conversationId }?.messages?.firstOrNull { it.id == messageId }
            if (message?.widgetType == null) {
                return@route StubResponse(404, """{"error":{"message":"No question $messageId in conversation $conversationId"}}""")
            }
            answers += Answer(conversationId, messageId, questionId, optionId)
            StubResponse(200, "{}")
        }
    }
}
