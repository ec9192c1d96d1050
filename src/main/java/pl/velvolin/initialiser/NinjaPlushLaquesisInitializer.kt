/*
 * This brings up Ninja tracking and its trackers in a fixed order. It first configures and
 * initialises Ninja, starts the Laquesis and Plush initializers, and registers the Firebase
 * tracker. A main-thread coroutine then waits for Laquesis to become ready or time out. Only after
 * that coroutine completes does the rest run: the Facebook, Adjust and Braze trackers are
 * registered, Ninja is started, the delegate is marked ready, app-open tracking is hooked, and
 * consent initializers run for non-exempt countries. LaquesisInitializer launches its setup on a
 * separate coroutine, so Laquesis may not be ready when attachApplication returns, hence the wait.
 */
package pl.velvolin.initialiser

import android.app.Application
import braze.BrazeTracker2
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.solrarel.clm.clm_android_ninja_adjust.AdjustTracker
import com.solrarel.clm.clm_android_ninja_base.Ninja
import com.solrarel.clm.clm_android_ninja_braze.BrazeTracker
import com.solrarel.clm.clm_android_ninja_facebook.FacebookTracker
import com.solrarel.clm.clm_android_ninja_firebase.FirebaseTracker
import com.norravia.common.auth.AuthInfoProvider
import com.norravia.common.core.Country
import com.norravia.common.util.Tracker2
import com.syletia.laquesis.data.eventTracking.LaquesisTracker
import com.syletia.laquesis.main.Laquesis
import com.norravia.onetrust.ConsentInitializer
import dispatchers.AppCoroutineDispatchers
import app.common.util.EnvironmentSettings
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import pl.velvolin.abtests.laquesis.LaquesisHelper
import pl.velvolin.tracker.ninja.AtlasClientConfig
import pl.velvolin.tracker2.client.NinjaDelegate
import tracking.TrackerSession

class NinjaPlushLaquesisInitializer(
    private val devUtils: EnvironmentSettings,
    private val debug: Boolean,
    private val facebookEnabled: Boolean,
    private val ninjaDelegate: NinjaDelegate,
    private val dispatchers: AppCoroutineDispatchers,
    private val laquesisHelper: LaquesisHelper,
    private val laquesisInitializer: LaquesisInitializer,
    private val plushInitializer: PlushInitializer,
    private val anonymousAuthManager: AuthInfoProvider,
    private val appVersionName: String,
    private val tracker: Tracker2,
    private val country: Country,
    private val adjustInitializer: AdjustInitializer,
    private val brazeTracker: BrazeTracker2,
    private val consentInitializers: TrackerSession<Set<ConsentInitializer>>,
) : ApplicationInitialiser {

    override fun attachApplication(application: Application) {
        // Ninja is configured here, before any of the tracker registrations below.
        initNinja(application)
        laquesisInitializer.attachApplication(application)
        plushInitializer.attachApplication(application)
        Ninja.registerTracker(FirebaseTracker(application))
        // invokeOnCompletion runs its block whether the wait finished normally, threw or was
        // cancelled, so startup continues even if Laquesis never becomes ready.
        MainScope().launch {
            // Wait for Laquesis to be ready, then register the tracker
            registerLaquesisTrackerWhenReady()
        }.invokeOnCompletion {
            if (facebookEnabled) {
                Ninja.registerTracker(FacebookTracker(application))
            }
            initAdjust(application)
            initBraze(application)
            // Ninja is started only after every tracker in this flow has been registered, and
            // markReady follows the start.
            Ninja.start()
            Ninja.trackLiveviewDeepLinks()
            ninjaDelegate.markReady()
            application.registerActivityLifecycleCallbacks(AppOpenTracker)

            // The consent initializer set is taken from the session only for countries that are
            // not consent exempt.
            if (!country.isConsentExempt) {
                consentInitializers.get().forEach { consentInitializer ->
                    consentInitializer.initialize()
                }
            }
        }
    }

    private fun initBraze(application: Application) {
        // Re-enable the SDK if it was disabled
        val braze = Braze
        // The SDK is enabled again only when it reports itself disabled, before its tracker and
        // lifecycle listener are attached.
        if (braze.isDisabled) {
            braze.enableSdk(application)
        }
        Ninja.registerTracker(BrazeTracker(application))
        application.registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener(true, true))
        brazeTracker.start()
    }

    private fun initAdjust(application: Application) {
        // The Adjust config is built with the Braze tracker's Adjust callback, together with the
        // environment name and event tokens.
        Ninja.registerTracker(
            AdjustTracker(
                adjustInitializer.environmentName,
                adjustInitializer.eventTokens,
                adjustInitializer.getAdjustConfig(application, brazeTracker.adjustCallback())
            )
        )
    }

    private fun initNinja(application: Application) {
        // Ninja debug logging is on if the build flag or the environment setting asks for it.
        Ninja.setDebug(debug || devUtils.isNinjaLogsEnabled())
        // Each Ninja session refresh is reported as an app_session_refreshed event through
        // Tracker2.
        Ninja.setSessionRefreshedListener { tracker.trackEvent("app_session_refreshed") }
        Ninja.init(
            AtlasClientConfig(
                application,
                ninjaDelegate,
                anonymousAuthManager,
                country.code,
                dispatchers,
                appVersionName
            )
        )
    }

    private suspend fun registerLaquesisTrackerWhenReady() {
        // Laquesis can still be not ready after a timeout, so its tracker is registered only when
        // isReady confirms it.
        laquesisHelper.waitUntilReadyOrTimeout()

        if (Laquesis.isReady()) {
            Ninja.registerTracker(LaquesisTracker(Laquesis.instance))
        }
    }
}
