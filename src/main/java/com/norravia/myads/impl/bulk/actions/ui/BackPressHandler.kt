/*
 * Turns a back-press dispatcher into a no-argument function that runs its back handling when
 * invoked.
 */
package com.norravia.myads.impl.bulk.actions.ui

import androidx.activity.OnBackPressedDispatcher

class BackPressHandler(
    private val dispatcher: OnBackPressedDispatcher
) : () -> Unit {
    override fun invoke() {
        dispatcher.onBackPressed()
    }
}
