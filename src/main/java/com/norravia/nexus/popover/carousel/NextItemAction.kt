/*
 * No-argument callback that advances the shared carousel state to its next item.
 */
package com.norravia.nexus.popover.carousel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NextItemAction(
    private val scope: CoroutineScope,
    private val carouselState: NexusPopoverCarouselState<NexusPopoverCarouselPreviewItem>,
) : () -> Unit {

    override fun invoke() {
        // The call runs in a launched coroutine, so invoke returns without waiting for it.
        scope.launch {
            carouselState.next()
        }
    }
}
