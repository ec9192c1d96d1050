/*
 * Applies consent decisions to Ninja tracking. Blanket acceptance turns advertising-ID tracking
 * and Facebook automatic event logging on at once. A Targeting decision first waits for the
 * Laquesis helper to be ready or time out, then enables both only when consent is GIVEN. Errors in
 * that path go to the bug tracker instead of propagating.
 */
package com.norravia.consent

import com.solrarel.clm.clm_android_ninja_base.Ninja
import com.solrarel.clm.clm_android_ninja_facebook.FacebookTracker
import com.norravia.common.util.BugTracker
import com.norravia.onetrust.ConsentListener
import com.norravia.onetrust.ConsentStatus
import com.norravia.onetrust.CookieCategory
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import pl.velvolin.abtests.laquesis.LaquesisHelper

class NinjaConsentInitializer(private val laquesisHelper: LaquesisHelper, private val bugTrackerInterface: BugTracker): ConsentListener {
    override fun onConsentAccepted() {
        setTrackingEnabled(true)
    }

    override fun onCategoryConsent(category: CookieCategory, status: ConsentStatus) {
        if (category == CookieCategory.Targeting){
            // Each callback creates its own MainScope, and the shown code never cancels it, so the
            // coroutines of successive callbacks run independently of each other.
            MainScope().launch {
                try {
                    laquesisHelper.waitUntilReadyOrTimeout()
                    setTrackingEnabled(status == ConsentStatus.GIVEN)

                }
                catch (t: Throwable){
                    bugTrackerInterface.logException(NinjaConsentError("error when setting up ninja consent", t))
                }
            }
        }
    }

    private fun setTrackingEnabled(trackingEnabled: Boolean){
        Ninja.setShouldTrackAdvertisingIdEnabled(trackingEnabled)
        // This takes the first registered tracker that is a FacebookTracker. If there is none,
        // only the advertising-ID flag changes.
        val facebookTracker: FacebookTracker? = Ninja.getTrackers().values.firstOrNull { it is FacebookTracker } as? FacebookTracker
        facebookTracker?.autoLoggingEvents = trackingEnabled
    }
}
