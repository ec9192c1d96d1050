/*
 * Wraps the design library's NexusButton as the chat's small primary button.
 * ChatPrimaryButtonContent maps its flags onto NexusButtonType.PrimarySmall, and the object's
 * invoke operator lets callers write ChatPrimaryButton(...) with just text, enabled state and
 * click handler, leaving the other options at their defaults.
 */
package com.norravia.chat.design.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norravia.nexus.button.NexusButton
import com.norravia.nexus.button.NexusButtonType
import com.norravia.nexus.icon.NexusIconParameters

internal object ChatPrimaryButton {

    @Composable
    fun ChatPrimaryButtonContent(
        modifier: Modifier = Modifier,
        text: String,
        isEnabled: Boolean = true,
        parameters: NexusIconParameters? = null,
        isLoading: Boolean = false,
        isFullWidth: Boolean = false,
        isIconOnly: Boolean = false,
        onClick: () -> Unit
    ) {
        // PrimarySmall gets its arguments by position, so their order must match its constructor;
        // isEnabled goes last there, although it is this function's second flag.
        NexusButton(
            modifier, NexusButtonType.PrimarySmall(
                text,
                parameters,
                isLoading,
                isFullWidth,
                isIconOnly,
                isEnabled
            ), onClick
        )
    }

    /** The same button, as its callers (dialogs, tooltip) invoke it. */
    @Composable
    operator fun invoke(modifier: Modifier = Modifier, text: String, enabled: Boolean = true, onClick: () -> Unit) =
        ChatPrimaryButtonContent(modifier = modifier, text = text, isEnabled = enabled, onClick = onClick)
}
