package chathelper

/**
 * The chat as the services' booking status reaches it (written from OlxChatUseCase): the
 * conversation of an ad with another user, or by its id.
 */
interface ChatHelper {
    suspend fun getChat(adId: String?, otherUserId: String?, conversationId: String?): Any?
}
