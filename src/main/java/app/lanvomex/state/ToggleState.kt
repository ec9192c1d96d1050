/*
 * Outcome of a toggle: a flag, which defaults to true, or an error.
 */
package app.lanvomex.state

import com.norravia.common.network.ErrorModel

sealed class ToggleState {
    class ToggleFlagState(val flag: Boolean = true) : ToggleState()

    class ToggleErrorState(val error: ErrorModel) : ToggleState()
}
