/*
 * Starts the IntercomTracker only when the Optional holds one; an empty Optional makes this
 * initializer do nothing. The tracker receives the application, the user session and its events,
 * the general Tracker2, and the event names listed in the intercom_events string-array resource,
 * converted to a List.
 */
package pl.velvolin.initialiser

import android.app.Application
import com.norravia.common.auth.UserSessionEvents
import com.norravia.common.util.Tracker2
import util.orNull
import trackers.IntercomTracker
import com.fixeads.olxportugal.R
import core.util.UserSession
import java.util.Optional

class IntercomInitializer(
    private val intercomTracker: Optional<IntercomTracker>,
    private val userSession: UserSession,
    private val userSessionEvents: UserSessionEvents,
    private val tracker: Tracker2
) : Initializer {
    override fun attachApplication(application: Application) {
        intercomTracker.orNull()?.let { intercomTracker ->
            intercomTracker.initialize(
                application,
                userSession,
                userSessionEvents,
                tracker,
                application.resources.getStringArray(R.array.intercom_events).toList()
            )
        }
    }
}
