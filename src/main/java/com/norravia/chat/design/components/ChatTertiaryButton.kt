package com.norravia.chat.design.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norravia.nexus.button.NexusButton
import com.norravia.nexus.button.NexusButtonType

/**
 * The chat's tertiary (text) button, as ChatPrimaryButton wraps the primary one (written from its
 * callers: the fraud tooltip and the location dialog).
 */
internal object ChatTertiaryButton {
    @Composable
    operator fun invoke(modifier: Modifier = Modifier, text: String, enabled: Boolean = true, onClick: () -> Unit) {
        NexusButton(modifier, NexusButtonType.TertiarySmall(text = text, enabled = enabled), onClick)
    }
}
