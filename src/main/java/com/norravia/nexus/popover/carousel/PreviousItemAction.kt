/*
 * No-argument callback that moves the shared carousel state back to its previous item.
 */
package com.norravia.nexus.popover.carousel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PreviousItemAction(
    private val scope: CoroutineScope,
    private val carouselState: NexusPopoverCarouselState<NexusPopoverCarouselPreviewItem>,
) : () -> Unit {

    override fun invoke() {
        // The call runs in a launched coroutine, so invoke returns without waiting for it.
        scope.launch {
            carouselState.previous()
        }
    }
}
