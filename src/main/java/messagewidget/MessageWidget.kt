package messagewidget

import androidx.compose.runtime.Composable

/** Builds and draws the chat's special messages (system notes, closed questions). */
interface MessageWidget {
    /** One message's widget, built by createWidgetData. */
    interface ChatMessageItem

    /** What the widget events say of the open conversation; nothing known by default. */
    interface MessageTrackingData {
        val adId: String? get() = null
        val sellerId: String? get() = null
        val categoryName: String? get() = null
    }

    fun updateIds(ids: List<String>)

    fun createWidgetData(
        messageType: String?,
        extrasJson: String?,
        fallbackText: String,
        conversationId: String,
        messageId: String
    ): ChatMessageItem

    fun updateTrackingData(trackingData: MessageTrackingData)

    @Composable
    fun ComposeWidget(widgetData: ChatMessageItem)
}
