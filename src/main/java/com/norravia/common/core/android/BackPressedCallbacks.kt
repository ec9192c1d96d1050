/*
 * Registers back-press callbacks on an activity's dispatcher; each callback is bound to the
 * activity's lifecycle and starts enabled. The plain variant runs the lambda and consumes the
 * press. The conditional variant runs the lambda, then briefly disables its own callback and
 * dispatches the press again. Other handlers or the default back action can then still act.
 * Afterwards it re-enables itself for the next press.
 */
package com.norravia.common.core.android

import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity

public fun AppCompatActivity.addBackPressedCallback(callback: () -> Unit): OnBackPressedCallback =
    onBackPressedDispatcher.addCallback(
        owner = this,
        enabled = true,
        onBackPressed = { invokeCallback(callback, this) }
    )

private fun invokeCallback(
    callback: () -> Unit,
    @Suppress("UNUSED_PARAMETER") onBackPressedCallback: OnBackPressedCallback
) {
    callback.invoke()
}

public fun AppCompatActivity.addConditionalBackPressedCallback(
    onlyIfNoOtherCallbacks: Boolean = false,
    callback: () -> Unit
): OnBackPressedCallback = onBackPressedDispatcher.addCallback(
    owner = this,
    enabled = true,
    onBackPressed = {
        handleBackPress(
            callback = callback,
            onlyIfNoOtherCallbacks = onlyIfNoOtherCallbacks,
            activity = this@addConditionalBackPressedCallback,
            onBackPressedCallback = this
        )
    }
)

// Runs the callback, then forwards the back press with this callback temporarily disabled.
private fun handleBackPress(
    callback: () -> Unit,
    onlyIfNoOtherCallbacks: Boolean,
    activity: AppCompatActivity,
    onBackPressedCallback: OnBackPressedCallback
) {
    callback.invoke()
    if (onlyIfNoOtherCallbacks) {
        onBackPressedCallback.isEnabled = false
        // Because its own callback is off, the default back action runs here only when no other
        // enabled callback remains.
        if (!activity.onBackPressedDispatcher.hasEnabledCallbacks()) {
            activity.onBackPressedDispatcher.onBackPressed()
        }
        onBackPressedCallback.isEnabled = true
    } else {
        // Disabling first stops the re-dispatched press from reaching this callback again, which
        // would recurse.
        onBackPressedCallback.isEnabled = false
        activity.onBackPressedDispatcher.onBackPressed()
        onBackPressedCallback.isEnabled = true
    }
}
