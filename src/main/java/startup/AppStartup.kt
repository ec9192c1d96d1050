package startup

import android.app.Application
import android.os.SystemClock

/** Marks the end of the application's start: its time and the application that started. */
object AppStartup {

    var application: Application? = null
        private set

    var startedAt: Long = 0L
        private set

    fun initialize(application: Application) {
        this.application = application
        startedAt = SystemClock.elapsedRealtime()
    }
}
