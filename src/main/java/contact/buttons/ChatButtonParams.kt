/*
 * Carries the chat button's visible and enabled flags plus its layout modifier.
 */
package contact.buttons

import androidx.compose.ui.Modifier

data class ChatButtonParams(
    val isVisible: Boolean,
    val isEnabled: Boolean,
    val modifier: Modifier
)
