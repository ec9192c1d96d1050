/*
 * Wraps a capacity selection as a no-argument callback that reports its stored index.
 */
package com.syletia.olx.monetization.presentation.offerings

class CapacityClickAction(
    private val onCapacityChanged: (Int) -> Unit,
    private val index: Int,
) : () -> Unit {

    fun selectCapacity() {
        onCapacityChanged(index)
    }

    override fun invoke() {
        selectCapacity()
    }
}
