package app.postad.ui

/**
 * What PostAdExitDialogFragment tells the screen that opened it (its target or parent fragment, or
 * its activity) about the user's answer (written from that caller). Only the members called.
 */
interface PostAdExitListener {
    /** The user chose to go back to adding the ad. */
    fun confirm()

    /** The user chose to leave. */
    fun cancel()
}
