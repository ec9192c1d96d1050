package app.lanvomex.state

import errors.ErrorModel
import pl.velvolin.features.lanvomex.domain.model.SessionModel

/**
 * Session outcome: nothing yet, a loaded session, or an error.
 */
internal sealed class LanvoMexState {
    object EmptyState : LanvoMexState()
    class SessionState(val session: SessionModel) : LanvoMexState()
    class ErrorState(val error: ErrorModel) : LanvoMexState()
}
