package app.lanvomex.state

import com.norravia.common.network.ErrorModel

/**
 * No success-with-data case: only idle, empty, and error outcomes.
 */
sealed class FetchState {

    // Start State
    object FetchIdleState : FetchState()

    // Empty Response State
    object FetchEmptyState : FetchState()

    // Error Response State
    class FetchErrorState(val error: ErrorModel) : FetchState()
}
