/*
 * Wraps a no-argument callback that, on each call, launches a coroutine in the given scope to move
 * the shared carousel state to ITEM_2.
 */
package com.norravia.nexus.popover.carousel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GoToItemAction(
    private val scope: CoroutineScope,
    private val carouselState: NexusPopoverCarouselState<NexusPopoverCarouselPreviewItem>,
) : () -> Unit {

    override fun invoke() {
        // invoke only starts the coroutine and does not wait for goTo to finish.
        scope.launch {
            carouselState.goTo(NexusPopoverCarouselPreviewItem.ITEM_2)
        }
    }
}
