package external

/** Draws the chat's special messages (widgets) in a conversation; an optional feature. */
interface MessageWidget {
    /** What the widgets read of the open conversation. */
    interface Callbacks {
        fun getCategoryId(): String?
        fun getAdId(): String?
        fun getSellerId(): String?
    }

    /** A widget for one message. */
    interface WidgetData

    fun setCallbacks(callbacks: Callbacks)

    /** The widget for a message, or null when the message has none. */
    fun add(senderName: String?, senderAvatarUrl: String?, text: String, conversationId: String, messageId: String): WidgetData?

    suspend fun markDisplayed(ids: List<String>)
}
