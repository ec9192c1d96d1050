package chat

import android.net.Uri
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

    /** The typed text, whether it can be sent, the attached files and the text field's focus. */
    val textFlow: Flow<String>
    val sendEnabledFlow: Flow<Boolean>
    val mediaFlow: Flow<List<Uri>>
    val focusFlow: Flow<Boolean>

    fun onFocusChange(focused: Boolean)
}
