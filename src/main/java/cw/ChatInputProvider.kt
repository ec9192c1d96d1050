package cw

import android.net.Uri
import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.Flow

/** A chat input that another screen hosts, with its state as flows (written from wiring's OlxChatViewProviderImpl). */
interface ChatInputProvider {
    val textFlow: Flow<String>
    val focusFlow: Flow<Boolean>
    val sendEnabledFlow: Flow<Boolean>
    val mediaFlow: Flow<List<Uri>>

    fun onFocusChange(focused: Boolean)

    @Composable
    fun ChatInput()
}
