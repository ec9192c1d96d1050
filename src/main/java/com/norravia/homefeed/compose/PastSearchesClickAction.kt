/*
 * Turns a String callback into a no-argument one that always passes one fixed label.
 */
package com.norravia.homefeed.compose

class PastSearchesClickAction(
    private val onClick: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick("hp|past_searches")
    }
}
