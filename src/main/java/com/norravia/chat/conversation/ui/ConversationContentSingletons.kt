/*
 * Keeps fixed lazy-list item lambdas as object fields, so the same instances are reused each time
 * the conversation list composes.
 */
package com.norravia.chat.conversation.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ConversationContentSingletons {
    /**
     * Adds an 8dp vertical gap as its own list item.
     */
    val Spacer: @Composable LazyItemScope.() -> Unit = {
        androidx.compose.foundation.layout.Spacer(Modifier.height(8.dp))
    }
    val ContentItem: @Composable LazyItemScope.() -> Unit = {
        TypingIndicatorView()
    }
}
