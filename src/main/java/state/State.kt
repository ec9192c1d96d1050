package state

/** A screen section's load or action state, as the pay screen observes it. */
sealed class State {
    object Loading : State()
    data class Success<T>(val value: T) : State()
    data class Error(val error: Throwable) : State()
}
