/*
 * Wraps an Int as a lightweight tag for touch or keyboard input; toString gives "Error" for any
 * other value.
 */
package inputtype

@JvmInline
value class InputType internal constructor(private val value: Int) {
    companion object {
        val touch: InputType = InputType(1)
        val keyboard: InputType = InputType(2)
    }

    override fun toString() = when (this) {
        touch -> "Touch"
        keyboard -> "Keyboard"
        else -> "Error"
    }
}
