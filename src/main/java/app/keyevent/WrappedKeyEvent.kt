package app.keyevent

/** Wraps a platform key event in Compose's KeyEvent, the type that key event callbacks take. */
object WrappedKeyEvent {
    @JvmStatic
    fun wrap(keyEvent: android.view.KeyEvent): Any = androidx.compose.ui.input.key.KeyEvent(keyEvent)
}
