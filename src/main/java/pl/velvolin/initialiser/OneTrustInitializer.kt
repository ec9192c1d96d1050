/*
 * Shows a cookie-consent banner on the currently resumed AppCompatActivity, but only when an
 * experiment is enabled after the A/B test helper is ready or has timed out. Lifecycle callbacks
 * register the consent receiver on each resumed activity, unregister it on stop, and store a weak
 * reference to the latest one in a shared holder. The consent SDK is then initialized with two
 * callbacks. The first dispatches cached statuses and shows the banner, removing the lifecycle
 * callbacks only when a banner was shown. The second always removes them.
 */
package pl.velvolin.initialiser

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.norravia.onetrust.CookieConsentReceiver
import com.norravia.onetrust.OneTrustManager
import core.util.ExperimentHelper
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import pl.velvolin.abtests.laquesis.LaquesisHelper

/**
 *  Initializes the OneTrust SDK.
 *
 *  It is initialized after LaquesisHelper resolves
 */
class OneTrustInitializer(private val otManager: OneTrustManager, private val experimentHelper: ExperimentHelper, private val laquesisHelper: LaquesisHelper, private val consentManager: CookieConsentReceiver) : Initializer {

    override fun attachApplication(application: Application) {
        // Laquesis initialization must complete before this initializer runs
        // as the initialization requires the ABtest experiment AUT-2705
        MainScope().launch {
            laquesisHelper.waitUntilReadyOrTimeout()
            if (experimentHelper.isEnabled("AUT-2705")) {
                registerActivityCallbacks(application = application)
            }
        }
    }

    private fun attachConsentToActivity(ref: Ref.ObjectRef<WeakReference<AppCompatActivity>>, activity: AppCompatActivity) {
        // Each resume overwrites the reference, so the banner targets the most recently resumed
        // activity, and a stopped activity is not kept alive.
        ref.element = WeakReference(activity)

        consentManager.register(activity)
    }

    private fun detachConsentFromActivity(activity: AppCompatActivity) {
        consentManager.unregister(activity)
    }

    private fun showConsentBanner(ref: Ref.ObjectRef<WeakReference<AppCompatActivity>>, application: Application, activityCallbacks: ActivityCallbacks) {
        // dispatch any pending cached statuses
        consentManager.dispatchCurrentStatuses()

        val ativity = ref.element?.get()
        // Statuses are dispatched even without a usable activity, but in that case no banner is
        // shown and the lifecycle callbacks stay registered.
        if ((ativity == null) || ativity.isFinishing || ativity.isDestroyed) return

        // dispatch any ot banner
        otManager.showBanner(ativity)
        // cleanup
        application.unregisterActivityLifecycleCallbacks(activityCallbacks)
    }

    private fun unregisterCallbacks(application: Application, activityCallbacks: ActivityCallbacks) {
        // cleanup
        application.unregisterActivityLifecycleCallbacks(activityCallbacks)
    }

    private fun createActivityCallbacks(onResumed: (AppCompatActivity) -> Unit, onStopped: (AppCompatActivity) -> Unit) = ActivityCallbacks(onResumed, onStopped)

    private fun registerActivityCallbacks(application: Application) {
        // This holder is captured by both the lifecycle callbacks and the SDK callbacks, and it
        // stays empty until the first AppCompatActivity resumes.
        val ref = Ref.ObjectRef<WeakReference<AppCompatActivity>>()
        val callbacks = createActivityCallbacks(
            onResumed = { attachConsentToActivity(ref, it) },
            onStopped = { detachConsentFromActivity(it) }
        )
        // Registering before initialize lets a resume fill the activity reference before the SDK
        // invokes the banner callback.
        application.registerActivityLifecycleCallbacks(
            callbacks
        )

        // register any callbacks to the sdk in order to receive events
        otManager.initialize(
            { showConsentBanner(ref, application, callbacks) },
            { unregisterCallbacks(application, callbacks) }
        )
    }

    /**
     * Exposes Activity#onResumed and Activity#onStopped callbacks
     */
    private class ActivityCallbacks(private val onResumed: (AppCompatActivity) -> Unit, private val onStopped: (AppCompatActivity) -> Unit) : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // ignore
        }

        override fun onActivityStarted(activity: Activity) {
            // ignore
        }

        override fun onActivityResumed(activity: Activity) {
            // Activities that are not AppCompatActivity are ignored, so they never get the consent
            // registration or the banner.
            if (activity is AppCompatActivity) onResumed(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            // ignore
        }

        override fun onActivityStopped(activity: Activity) {
            if (activity is AppCompatActivity) onStopped(activity)
        }

        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
            // ignore
        }

        override fun onActivityDestroyed(activity: Activity) {
            // ignore
        }
    }
}
