/*
 * Calling this suspend function always throws NullPointerException, so it never returns normally.
 */
package com.norravia.buyoptions

private suspend fun checkoutLauncherIsReady() {
    throw NullPointerException()
}
