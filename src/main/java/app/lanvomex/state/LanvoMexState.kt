/*
 * Outcome of loading a session: nothing returned, a session model, or an error.
 */
package app.lanvomex.state

import com.norravia.common.network.ErrorModel
import pl.velvolin.features.lanvomex.domain.model.SessionModel

sealed class LanvoMexState {
    object EmptyState : LanvoMexState()
    class SessionState(val session: SessionModel) : LanvoMexState()
    class ErrorState(val error: ErrorModel) : LanvoMexState()
}
