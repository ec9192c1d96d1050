/*
 * Exposes the carousel state's suspending next() as a plain callback; each invoke launches a new
 * coroutine in the given scope.
 */
package com.norravia.nexus.popover.carousel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class NextAction2(
    private val scope: CoroutineScope,
    private val carouselState: NexusPopoverCarouselState<NexusPopoverCarouselPreviewItem>
) : () -> Unit {

    override fun invoke() {
        scope.launch {
            carouselState.next()
        }
    }
}
