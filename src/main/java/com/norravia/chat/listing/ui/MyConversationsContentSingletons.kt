/*
 * Provides one shared lazy-list item lambda showing a centered, full-width ellipsis progress
 * indicator with 16dp padding.
 */
package com.norravia.chat.listing.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.chat.design.components.EllipsisProgressIndicator

internal object MyConversationsContentSingletons {
    /**
     * Its body matches ConversationsContentSingletons.loadingIndicatorItem. Kept in an object, so
     * every caller of this field gets the same lambda instance.
     */
    @JvmField
    val loadingIndicatorItem: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            EllipsisProgressIndicator()
        }
    }
}
