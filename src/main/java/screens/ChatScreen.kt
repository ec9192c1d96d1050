package screens

/**
 * A top-level tab screen of the bottom bar that reacts when its tab is selected again while it
 * is already shown at its root.
 */
interface ChatScreen {
    fun scrollToTop()
}
