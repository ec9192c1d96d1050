/*
 * Sends one "appOpen" analytics event through Ninja the first time any activity is created after
 * this object is registered as lifecycle callbacks. The event carries whether app notifications
 * and the "default" channel are enabled, both as "true"/"false" strings. Every activity
 * destruction then calls Ninja.flush().
 */
package pl.velvolin.initialiser

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.solrarel.clm.clm_android_ninja_base.Ninja
import com.solrarel.plush.Plush
import java.util.concurrent.atomic.AtomicBoolean

object AppOpenTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Switches to true on the first onActivityCreated and is never reset, so the event goes out at
     * most once while this object lives; compareAndSet lets only one caller win if callbacks race.
     */
    private val appOpenTracked = AtomicBoolean(false)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (appOpenTracked.compareAndSet(false, true)) {
            val plush = Plush
            val areAppNotificationsEnabled = plush.areNotificationsEnabled().toString()
            val isDefaultChannelEnabled = plush.isChannelEnabled("default").toString()

            val properties = mapOf(
                "app_notifications_enabled" to areAppNotificationsEnabled,
                "default_notification_channel_enabled" to isDefaultChannelEnabled,
            )

            Ninja.trackEvent("appOpen", properties)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Runs on each activity destruction, not only the last one, so a configuration change that
        // recreates an activity also triggers a flush.
        Ninja.flush()
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
