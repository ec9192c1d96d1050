package chat

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The chat's message input, embedded by screens outside the conversation (the contact form, the
 * chat view provider). params is the input's model: its events and the keyboard.
 */
interface ChatInputComponent {

    val params: ChatInputModel

    @Composable
    fun Content()

    /**
     * adId and conversationId name the conversation the message goes to; categoryType decides
     * which attachments are allowed.
     */
    data class ChatInputParams(
        val adId: String? = null,
        val conversationId: String? = null,
        val categoryType: String? = null,
        val withAttachments: Boolean = true,
        val withBackButton: Boolean = true,
    )

    /** Creates an input whose model lives in the owner's view model store. */
    fun interface ChatInputFactory {
        fun create(owner: ViewModelStoreOwner, params: ChatInputParams): ChatInputComponent
    }
}
