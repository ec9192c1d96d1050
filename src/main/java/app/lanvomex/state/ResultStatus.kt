/*
 * Result of a flag lookup: a boolean flag, an empty response, or an error.
 */
package app.lanvomex.state

import com.norravia.common.network.ErrorModel

sealed class ResultStatus {

    /**
     * True only for a flag state whose flag is set; empty and error states give false.
     */
    val isFlagged get() = this is StatusFlagState && flag

    class StatusFlagState(val flag: Boolean) : ResultStatus()

    object StatusEmptyState : ResultStatus()

    class StatusErrorState(val error: ErrorModel) : ResultStatus()
}
