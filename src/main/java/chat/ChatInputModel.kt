package chat

import kotlinx.coroutines.flow.Flow

/**
 * What the chat input tells its host: back pressed in the input, the conversation limit reached,
 * a message sent, a login needed; and the keyboard the host may open or close.
 */
interface ChatInputModel {
    val backClickFlow: Flow<Unit>
    val limitFlow: Flow<Unit>
    val messageSentFlow: Flow<Unit>
    val loginFlow: Flow<Unit>

    fun showKeyboard(show: Boolean)
}
