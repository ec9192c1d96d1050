/*
 * Routes a system shortcut to the notification center and adds a login step when it is needed. On
 * a fresh start, onCreate either opens the center at once or launches login. The login result
 * comes back through loginLauncher to handleLoginResult. The activity finishes itself on every
 * path.
 */
package pl.velvolin.app.settings.notifications

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import app.notifications2.BaseNotificationActivity
import com.norravia.useraccounts.profile.notifications.NotificationsCenterActivity
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityForResultContract
import javax.inject.Inject
import app.navigation.IntentFactory
import core.util.UserSession

class NotificationCenterSystemShortcutActivity : BaseNotificationActivity() {

    @Inject
    lateinit var userSession: UserSession

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started.
     */
    private val loginLauncher = registerForActivityResult(StartActivityForResultContract()) { handleLoginResult(it) }

    private val isUserLoggedIn
        get() = userSession.isLoggedIn()

    private fun handleLoginResult(result: ActivityResult) {
        // Only RESULT_OK opens the center; a cancelled or failed login just closes this activity.
        if (result.resultCode == Activity.RESULT_OK) showNotificationSettings()
        finish()
    }

    private fun showNotificationSettings() {
        NotificationsCenterActivity.start(this)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped on recreation so a restored instance does not open the center or login a second
        // time.
        if (savedInstanceState == null) {
            if (isUserLoggedIn) {
                showNotificationSettings()
                finish()
            } else {
                loginLauncher.launch(IntentFactory.createLoginIntent(this))
            }
        }
    }
}
