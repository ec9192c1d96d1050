package trackers

import android.app.Application
import com.norravia.common.auth.UserSessionEvents
import com.norravia.common.util.Tracker2
import core.util.UserSession

/** The support-chat (Intercom) tracker: started by IntercomInitializer, told the user's phone by the account screens. */
interface IntercomTracker {
    fun setPhone(phone: String?)

    fun initialize(
        application: Application,
        userSession: UserSession,
        userSessionEvents: UserSessionEvents,
        tracker: Tracker2,
        trackedEvents: List<String>,
    )
}
