package com.norravia.chat.design

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import kotlin.coroutines.coroutineContext

internal object Extensions {
    internal fun Modifier.clickableNoRipple(
        enabled: Boolean = true,
        onClick: () -> Unit
    ) = composed {
        // A null indication shows no visual feedback on press. composed is needed so the
        // remembered interaction source is kept for each element across recompositions.
        clickable(
            indication = null,
            interactionSource = remember { MutableInteractionSource() },
            enabled = enabled,
            onClick = onClick
        )
    }

    internal fun Modifier.clickableRipple(enabled: Boolean = true, onClick: () -> Unit) = composed {
        clickable(
            indication = ripple(),
            interactionSource = remember { MutableInteractionSource() },
            enabled = enabled,
            onClick = onClick
        )
    }

    /** Clickable (no ripple) only while [condition] holds (written from its caller, the message bubble). */
    internal fun Modifier.clickableIf(condition: Boolean, onClick: () -> Unit) =
        if (condition) clickableNoRipple(onClick = onClick) else this

    /** The design system's clickable: with ripple (written from its caller, the attachment tiles). */
    internal fun Modifier.nexusClickable(enabled: Boolean = true, onClick: () -> Unit) = clickableRipple(enabled, onClick)

    /** A list item's click, with ripple (written from its caller, the chat input's attachment tiles). */
    internal fun Modifier.clickableItem(onClick: () -> Unit) = clickableRipple(onClick = onClick)

    suspend fun withInfiniteAnimation(function: suspend () -> Unit) {
        // Runs the block under the infinite animation policy when one is installed
        val policy = coroutineContext[InfiniteAnimationPolicy]
        // Without a policy the block repeats until the coroutine is cancelled.
        if (policy == null) {
            while (true) function()
        } else {
            // With a policy, the endless loop is handed to it, and the policy decides how the loop
            // runs.
            policy.onInfiniteOperation { while (true) function() }
        }
    }
}
