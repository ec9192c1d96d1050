package chatapi

/** The chat lookups that other features make (com.norravia.chat.core.impl.ConversationHelperImpl). */
interface ConversationHelper {

    /** The id of the conversation about [adId] with [buyerId], null when there is none. */
    suspend fun getConversationId(adId: String, buyerId: String): String?
}
