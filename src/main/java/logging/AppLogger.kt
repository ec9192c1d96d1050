package logging

import android.content.Context
import com.norravia.common.util.BugTracker
import crash.CrashReporter

class AppLogger(val debug: Boolean) : BugTracker {
    override fun setUserId(s: String?) {
        // A null id is sent as an empty string, so the reporter always receives a value.
        CrashReporter.getInstance().setUserId(s?: "")
    }

    override fun logMessage(s: String?) {
        // Null messages are dropped entirely rather than logged as text.
        if(s != null) {
            log(s)
            CrashReporter.getInstance().log(s)
        }
    }

    override fun setUsername(s: String?) {
        CrashReporter.getInstance().setCustomKey("username", s ?: "")
    }

    override fun recordException(e: Throwable) {
        log("Non fatal exception: $e")
        CrashReporter.getInstance().recordException(e)
    }

    override fun setCustomKey(key: String, value: String) {
        CrashReporter.getInstance().setCustomKey(key, value)
    }

    override fun setCustomKey(key: String, value: Int) {
        CrashReporter.getInstance().setCustomKey(key, value)
    }

    override fun initialize(context: Context) {
        // Collection is on only when debug is false.
        CrashReporter.getInstance().setCollectionEnabled(debug.not())
    }

    fun log(message: String){
    }
}
