/*
 * Starts the Gemius tracker, if one is provided, with the app version, tracking flag and country
 * code. It then forwards every Tracker2 event to that tracker in a new coroutine on the IO
 * dispatcher. It also clears the tracker's cookies after each successful login form. When the
 * optional is empty, none of this is set up.
 */
package pl.velvolin.initialiser

import android.app.Application
import categories.CategoriesProvider
import com.norravia.common.auth.UserSessionEvents
import com.norravia.common.core.Country
import com.norravia.common.util.Tracker2
import dispatchers.AppCoroutineDispatchers
import app.tracker.gemius.GemiusTracker
import java.util.Optional
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import optionals.valueOrNull

class GemiusInitializer(
    private val tracker: Tracker2,
    private val gemiusTrackerOptional: Optional<GemiusTracker>,
    private val dispatchers: AppCoroutineDispatchers,
    private val categories: CategoriesProvider,
    private val trackingEnabled: Boolean,
    private val userSessionEvents: UserSessionEvents,
    private val appVersionName: String,
    private val country: Country
) : Initializer {

    /**
     * This scope belongs to this initializer and is never cancelled here, so the event launches
     * and the login collector run for as long as it lives.
     */
    private val scope = CoroutineScope(dispatchers.io)

    override fun attachApplication(application: Application) {
        gemiusTrackerOptional.valueOrNull()?.also { gemiusTracker ->
            gemiusTracker.init(
                appVersionName,
                trackingEnabled,
                country.code,
                { id -> categories.getCategory(id)?.name }
            )
            tracker.addEventListener { event ->
                scope.launch {
                    gemiusTracker.track(event)
                }
            }

            // This launch overrides the IO dispatcher, so clearCookies runs on the main
            // dispatcher.
            scope.launch(dispatchers.main) {
                userSessionEvents.loginFormSuccessFlow.collect {
                    gemiusTracker.clearCookies()
                }
            }
        }
    }
}
