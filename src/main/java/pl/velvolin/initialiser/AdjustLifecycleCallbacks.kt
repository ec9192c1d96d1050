/*
 * Forwards activity pause and resume events to the Adjust SDK by acting as an application-wide
 * activity lifecycle listener, and ignores every other lifecycle event; being an object, a single
 * shared instance serves every activity.
 */
package pl.velvolin.initialiser

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adjust.sdk.Adjust

object AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityPaused(activity: Activity) {
        // Moving from one activity to another pauses the first before resuming the second, so
        // Adjust sees a pause followed by a resume.
        Adjust.onPause()
    }

    override fun onActivityResumed(activity: Activity) {
        Adjust.onResume()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Do nothing
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Do nothing
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // Do nothing
    }

    override fun onActivityStarted(activity: Activity) {
        // Do nothing
    }

    override fun onActivityStopped(activity: Activity) {
        // Do nothing
    }
}
