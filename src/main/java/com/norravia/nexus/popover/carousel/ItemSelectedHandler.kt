/*
 * Callback that copies the selected carousel item's name into a Compose MutableState, so readers
 * of that state see the latest selection.
 */
package com.norravia.nexus.popover.carousel

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ItemSelectedHandler(
    private val scope: CoroutineScope,
    private val nextItemName: MutableState<String>,
) : (NexusPopoverCarouselPreviewItem) -> Unit {

    override fun invoke(item: NexusPopoverCarouselPreviewItem) {
        // The write runs inside a coroutine in the given scope, so it happens in that scope's
        // context, not the caller's.
        scope.launch {
            nextItemName.value = item.name
        }
    }
}
