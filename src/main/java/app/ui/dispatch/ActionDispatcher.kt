package app.ui.dispatch

/**
 * Hands actions keyed by a string (an ad container name) to one callback; [clear] forgets what was
 * already handled, so the same keys are handed on again.
 */
interface ActionDispatcher {
    fun clear()

    fun setCallback(callback: ((String) -> Unit)?)
}
