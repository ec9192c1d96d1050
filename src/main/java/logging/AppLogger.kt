/*
 * Forwards user identity, custom keys, messages and non-fatal exceptions to Firebase Crashlytics
 * through BugTracker, replacing a null user id or username with an empty string.
 */
package logging

import android.content.Context
import com.norravia.common.util.BugTracker
import com.google.firebase.crashlytics.FirebaseCrashlytics

class AppLogger(val debug: Boolean) : BugTracker() {
    override fun setUserId(s: String?) {
        FirebaseCrashlytics.getInstance().setUserId(s?: "")
    }

    override fun logMessage(s: String?) {
        if(s != null) {
            // Null messages are dropped entirely: they are neither passed to log nor sent to
            // Crashlytics.
            log(s)
            FirebaseCrashlytics.getInstance().log(s)
        }
    }

    override fun setUsername(s: String?) {
        FirebaseCrashlytics.getInstance().setCustomKey("username", s ?: "")
    }

    override fun recordException(e: Throwable) {
        log("Non fatal exception: $e")
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    override fun setCustomKey(key: String, value: String) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }

    override fun setCustomKey(key: String, value: Int) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }

    override fun initialize(context: Context) {
        // Collection is enabled only when debug is false, so with debug set Crashlytics collection
        // is switched off.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(debug.not())
    }

    override fun log(message: String?){
    }
}
