/*
 * Represents received events as an item, an error or completion; only errors and completion count
 * as terminal.
 */
package app.cash.turbine

internal sealed interface Event {
    val isTerminal: Boolean
        get() = this is Error || this is Complete

    data class Item(val item: Any?) : Event {
        override fun toString(): String = "Item($item)"
    }

    data class Error(val throwable: Throwable) : Event {
        /**
         * Only the exception's simple class name is shown, not its message.
         */
        override fun toString(): String = "Error(${throwable::class.simpleName})"
    }

    object Complete : Event {
        override fun toString(): String = "Complete"
    }
}
