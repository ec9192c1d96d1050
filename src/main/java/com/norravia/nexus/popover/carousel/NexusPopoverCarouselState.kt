package com.norravia.nexus.popover.carousel

import com.norravia.nexus.popover.NexusPopoverState

@Suppress("MemberVisibilityCanBePrivate")
public class NexusPopoverCarouselState<T>(
    public val items: List<T>,
    initialStep: Int = 1,
    private val onPopoverShown: (T) -> Unit = {},
) {
    // There is one state per item, in the same order, so an item's index is also its state's
    // index.
    private val states = items.map { NexusPopoverState() }

    public val size: Int = items.size
    // Index sits one before the start step, so the first next() shows step initialStep. For
    // example, initialStep 3 gives index 1, and next() shows index 2, the third item.
    private var currentIndex = initialStep - 2
    public val currentItem: T? get() = items.elementAtOrNull(currentIndex)

    // indexOf returns the first match, so duplicate items share the first one's state and step
    // number.
    private fun getIndexFor(item: T): Int = items.indexOf(item)

    private fun getStateFor(index: Int): NexusPopoverState? = states.elementAtOrNull(index)

    public fun getStateFor(item: T): NexusPopoverState? = getStateFor(getIndexFor(item))

    /**
     * Gets the step number for a popover for the given item.
     *
     * The step number is a `1` based [Int]
     *
     * Example:
     *
     * ```
     * val carousel = listOf("Profile Photo", "Settings", "Notifications")
     *
     * // Will return step number `2`
     * carousel.getStepNumberFor("Settings")
     * ```
     *
     * @param item the item to get the step number for
     * @return a step number for the given item
     */
    public fun getStepNumberFor(item: T): Int = getIndexFor(item) + 1

    /**
     * Moves to the given step directly within the carousel.
     *
     * @param item the item to show the popover for
     */
    public suspend fun goTo(item: T) {
        val currentState = getStateFor(currentIndex)

        currentIndex = getIndexFor(item)
        val targetState = getStateFor(currentIndex) ?: return

        currentState?.dismiss()
        // The callback runs after the old popover is dismissed and before the new one is shown.
        currentItem?.let(onPopoverShown)
        targetState.show()
    }

    /**
     * Moves to the next step within the carousel.
     *
     * Notice that once the last popover has been displayed, a next operation will be transformed to
     * a dismiss operation.
     *
     * @see reset
     */
    public suspend fun next() {
        val currentState = getStateFor(currentIndex)

        currentIndex++

        val targetState = getStateFor(currentIndex)

        // Stepping past the last item dismisses it and returns to the start, so the next call
        // shows the first item again.
        if (currentIndex == items.size) {
            currentState?.dismiss()
            currentIndex = -1
            return
        }

        if (targetState == null) return

        currentState?.dismiss()
        currentItem?.let(onPopoverShown)
        targetState.show()
    }

    /**
     * Moves to the previous step within the carousel.
     *
     * Notice that trying to navigate previously from the first popover is the same as calling dismiss
     * on the popovers.
     *
     * @see reset
     */
    public suspend fun previous() {
        val currentState = getStateFor(currentIndex)

        currentIndex--
        val targetState = getStateFor(currentIndex)

        // Going back from the first item dismisses it and leaves the index at -1, the same place
        // reset() leaves it.
        if (currentIndex < 0) {
            currentState?.dismiss()
            currentIndex = -1
            return
        }

        if (targetState == null) return

        currentState?.dismiss()
        currentItem?.let(onPopoverShown)
        targetState.show()
    }

    /**
     * Resets the carousel, dismissing any visible popover and starting from the first step.
     *
     * Notice that resetting the carousel does not guarantee that no other popover will be visible. Use
     * [NexusPopoverState.dismiss] on the [getStateFor] result if this functionality is required.
     */
    public suspend fun reset() {
        val currentState = getStateFor(currentIndex)

        currentState?.dismiss()
        // -1 means no step is active, so the next next() shows the first item.
        currentIndex = -1
    }
}
