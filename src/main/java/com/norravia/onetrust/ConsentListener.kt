package com.norravia.onetrust

/** A tracker or SDK that follows the user's cookie consent. */
interface ConsentListener {
    /** The user has given consent to all groups. */
    fun onConsentAccepted()

    /** The consent of one group is now [status]. */
    fun onCategoryConsent(category: CookieCategory, status: ConsentStatus)
}
