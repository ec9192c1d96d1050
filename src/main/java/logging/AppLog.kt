package logging

import android.util.Log

/** The app's debug log: tag() names the source, log() writes a line under it to the system log. */
object AppLog {
    fun tag(tag: String = "AppLog"): Tagged = Tagged(tag)

    class Tagged(private val tag: String) {
        fun log(message: String) {
            Log.d(tag, message)
        }
    }
}
