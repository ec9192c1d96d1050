/*
 * Listens for consent changes and asks the Braze tracker to refresh its consent whenever the
 * Targeting category changes, whatever the new status.
 */
package com.norravia.consent

import braze.BrazeTracker2
import com.norravia.onetrust.ConsentListener
import com.norravia.onetrust.ConsentStatus
import com.norravia.onetrust.CookieCategory

class BrazeTrackingConsent(private val brazeTracker: BrazeTracker2) : ConsentListener {
    override fun onConsentAccepted() {}
    override fun onCategoryConsent(category: CookieCategory, status: ConsentStatus) {
        if (category == CookieCategory.Targeting)
            brazeTracker.refreshConsent()
    }
}
