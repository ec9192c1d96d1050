package app.lanvomex.state

import errors.ErrorModel

/**
 * No success-with-data case: only idle, empty, and error outcomes.
 */
internal sealed class FetchState {

    // Start State
    object FetchIdleState : FetchState()

    // Empty Response State
    object FetchEmptyState : FetchState()

    // Error Response State
    class FetchErrorState(val error: ErrorModel) : FetchState()
}
