package com.norravia.nexus.popover.carousel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Returns the initial [NexusPopoverCarouselState].
 *
 * This function provides easy access to a popover state to be used within a carousel, and some shared values
 * like [NexusPopoverCarouselState.currentItem].
 *
 * *Example using a list of Strings*
 *
 * ```
 * val fruits = listOf("Apple", "Banana", "Kiwi")
 * val carouselState = rememberNexusPopoverCarouselState(
 *   items = fruits
 * )
 *
 * carouselState.goTo("Kiwi")
 * ```
 *
 * @param items the carousel items, each item has associated a popover to be displayed once it's on play
 * @param initialStep controls the initial step to be placed in, by default it's `1` (this means index 0,
 * in case of list-like items).
 * @return a new [NexusPopoverCarouselState]
 * @see NexusPopoverCarouselState
 */
@Composable
public fun <T> rememberNexusPopoverCarouselState(
    items: List<T>,
    initialStep: Int = 1,
    onPopoverShown: (T) -> Unit = {},
): NexusPopoverCarouselState<T> = remember { NexusPopoverCarouselState(items, initialStep, onPopoverShown) }
