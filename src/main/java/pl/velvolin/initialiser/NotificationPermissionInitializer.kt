/*
 * After every login event, this checks whether notifications are enabled and, if they are not,
 * opens the notification permission request activity from the injected context. Collection runs on
 * a main-dispatcher scope created with the initializer.
 */
package pl.velvolin.initialiser

import android.app.Application
import android.content.Context
import android.content.Intent
import com.norravia.common.auth.UserSessionEvents
import com.norravia.common.util.NotificationUtils
import com.syletia.olx.notification.NotificationPermissionRequestActivity
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NotificationPermissionInitializer(
    dispatchers: AppCoroutineDispatchers,
    private val context: Context,
    private val userSessionEvents: UserSessionEvents,
    private val notificationUtils: NotificationUtils,
) : ApplicationInitialiser {
    private val scope = CoroutineScope(dispatchers.main)

    override fun attachApplication(application: Application) {
        scope.launch {
            // The collect loop suspends for as long as the flow stays open, so each later login
            // runs the check again.
            userSessionEvents.loginFlow.collect {
                if (!notificationUtils.areNotificationsEnabled()) {
                    startPermissionRequestActivity()
                }
            }
        }
    }

    /**
     * runCatching keeps a failure to start the activity from ending the login collection.
     */
    private fun startPermissionRequestActivity() = runCatching {
        val intent = Intent(context, NotificationPermissionRequestActivity::class.java)
        // NEW_TASK is needed to start an activity from a non-Activity context, and the screen is
        // kept out of recents.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        context.startActivity(intent)
    }
}
