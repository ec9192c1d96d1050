package app

import android.content.ContextWrapper
import com.syletia.comms.notificationhub.common.datastore.NotificationHubDataStore
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * A Robolectric plugin (META-INF/services) run before each test: the notification hub's onboarding counts as seen,
 * written as a user's tap on it writes it (NotificationHubDataStore.hideOnboarding). Unseen, the home screen's bell
 * shows the onboarding badge, whose endless pulse keeps Robolectric's main looper from ever going idle.
 * The app's DataStore is one per JVM (per Robolectric sandbox), on the file of the first context that opens it: this
 * plugin opens it first, once, on a folder that stays for the whole run (a test's own folder is deleted after it);
 * nothing in the app writes the onboarding back, so it stays seen for every later test.
 */
class HubOnboardingSeen : TestEnvironmentLifecyclePlugin {

    override fun onSetupApplicationState() {
        seen
    }

    private companion object {
        val seen by lazy { runBlocking { NotificationHubDataStore(files).hideOnboarding() } }

        // Made at the first test's set-up: Android's classes can't be loaded while Robolectric creates its plugins.
        val files by lazy {
            object : ContextWrapper(null) {
                val dir: File = Files.createTempDirectory("notificationhub").toFile().apply { deleteOnExit() }
                override fun getApplicationContext() = this
                override fun getFilesDir() = dir
            }
        }
    }
}
