package chat

import androidx.fragment.app.Fragment

/** Embedded chat views for other screens (written from its caller, the job ad screen's JobAdExternalViewsHelper). */
interface OlxChatViewProvider {
    /** The chat about the ad [adId], hosted by [fragment]; its input starts hidden unless [showInput]. */
    fun getChatView(fragment: Fragment, adId: String, showInput: Boolean): ChatView
}
