/*
 * Wires the notifications centre activity and the system-shortcut activity with their fields, and
 * registers the centre's view model over notificationsApi(), which is defined above. Both scope
 * interfaces take shared objects from app only when an injector or a creator runs, and they hold
 * no state of their own.
 */
package app.injection.parts

import api.notifications.NotificationsApi
import app.injection.AppComponent
import app.notifications2.NotificationActivityInjector
import app.notifications2.NotificationDispatchInjector
import com.norravia.useraccounts.profile.notifications.NotificationsCenterActivity
import com.norravia.useraccounts.profile.notifications.NotificationsCenterActivityFields
import com.norravia.useraccounts.profile.notifications.NotificationsCenterInjector
import com.norravia.useraccounts.profile.notifications.NotificationsCenterViewModel
import pl.velvolin.app.settings.notifications.NotificationCenterSystemShortcutActivity

/* The notification settings: the centre's and the system shortcut's injectors and the view model. */

/** users/me/notifications/ on the app's REST host. */
fun AppComponent.notificationsApi(): NotificationsApi = single("NotificationsApi") { retrofit().create(NotificationsApi::class.java) }

interface NotificationSettingsScreens : ScreenScope, NotificationsCenterInjector, NotificationActivityInjector {
    override fun injectNotificationsCenterActivity(activity: NotificationsCenterActivity) {
        NotificationsCenterActivityFields.injectTracker(activity, app.tracker2())
        NotificationsCenterActivityFields.injectNotificationUtils(activity, app.notificationUtils())
    }

    /**
     * The shortcut activity gets only the user session, set through NotificationDispatchInjector
     * rather than an injector named for its own type.
     */
    override fun injectNotificationCenter(notificationCenterSystemShortcutActivity: NotificationCenterSystemShortcutActivity) {
        NotificationDispatchInjector.injectUserSession(notificationCenterSystemShortcutActivity, app.userSession())
    }
}

interface NotificationSettingsViewModels : ViewModelScopeBase {
    /**
     * Each creator is a lambda, so notificationsApi() is asked for only when the centre's view
     * model is built, not when this map is made.
     */
    fun viewModelsNotificationSettings(): ViewModelCreators = mapOf(
        NotificationsCenterViewModel::class.java to { NotificationsCenterViewModel(app.notificationsApi()) },
    )
}
