/*
 * Wraps the carousel state's suspending next() as a plain no-argument callback by launching it in
 * the given coroutine scope.
 */
package com.norravia.nexus.popover.carousel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class NextAction(
    private val scope: CoroutineScope,
    private val carouselState: NexusPopoverCarouselState<NexusPopoverCarouselPreviewItem>
) : () -> Unit {

    override fun invoke() {
        scope.launch {
            carouselState.next()
        }
    }
}
