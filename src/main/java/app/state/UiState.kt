/*
 * Models what a screen shows: nothing, arbitrary data, or one of three error kinds. Being sealed,
 * a when over it can cover every case.
 */
package app.state

import com.norravia.common.network.NetworkError

sealed class UiState {
    object EmptyState : UiState() {
        /**
         * Equality by type only, so every EmptyState reference compares equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is EmptyState) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // A fixed hash, which agrees with the type-only equals.
            return 772219166
        }

        override fun toString(): String {
            return "Empty"
        }
    }

    /**
     * Not a data class, so two DataStates with equal data still compare by identity.
     */
    class DataState(val data: Any?) : UiState()

    sealed class ErrorState : UiState() {

        class ExceptionErrorState(val exception: Exception) : ErrorState()

        class MessageErrorState(val message: String) : ErrorState()

        class NetworkErrorState(val error: NetworkError) : ErrorState()
    }
}
