package stubserver

/*
 * The stand-in server's endpoint for unblocking a user from a conversation:
 * api/v1/chat/users/{id}/unblock (chosen, beside the blocking chat helper's users/{id}/block; the code names no path).
 */
object StubServerChatUnblock {
    fun register(server: StubServer) {
        server.route("POST", "/api/v1/chat/users/([^/]+)/unblock") { _, match ->
            val id = match.groupValues[1]
            StubServerAdAndUserReports.blockedUsers.remove(id)
            StubServerChatConversations.conversations.filter { it.respondentId == id }.forEach { it.blocked = false }
            StubResponse(200, "{}")
        }
    }
}
