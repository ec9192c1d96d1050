package app.keyevent

/** The kinds of key event that KeyEventKt.getType gives, with Compose's KeyEventType values. */
class KeyEventType private constructor() {
    companion object {
        val Unknown: Int = 0
        val KeyUp: Int = 1
        val KeyDown: Int = 2
    }
}
