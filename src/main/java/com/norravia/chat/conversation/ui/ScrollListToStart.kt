/*
 * Jumps the lazy list to its first item at zero offset, without animation.
 */
package com.norravia.chat.conversation.ui

import androidx.compose.foundation.lazy.LazyListState

private suspend fun scrollListToStart(listState: LazyListState) {
    listState.scrollToItem(0, 0)
}
