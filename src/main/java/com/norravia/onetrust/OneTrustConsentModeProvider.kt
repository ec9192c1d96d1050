/*
 * Maps the Google consent mode data held by the OneTrust SDK into a ConsentState of four booleans.
 */
package com.norravia.onetrust

import android.content.Context
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.gcm.consent.OTGCMConsentStatus.GRANTED
import consent.ConsentState

class OneTrustConsentModeProvider(
    private val context: Context
) {

    fun getConsentState(): ConsentState {
        val sdk = OTPublishersHeadlessSDK(context)
        val consentModeData = sdk.getOTGoogleConsentModeData().consentType
        // Each flag is true only for GRANTED; any other status, including a missing one, becomes
        // false.
        return ConsentState(
            analyticsStorage = consentModeData.analyticsStorage == GRANTED,
            adStorage = consentModeData.adStorage == GRANTED,
            adUserData = consentModeData.adUserData == GRANTED,
            adPersonalisation = consentModeData.adPersonalization == GRANTED,
        )
    }
}
