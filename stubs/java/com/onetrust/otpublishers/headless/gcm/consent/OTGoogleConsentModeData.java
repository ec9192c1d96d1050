/*
 * Stand-in for the OneTrust consent SDK (com.onetrust.otpublishers.headless), which Maven Central
 * doesn't serve: only the members the app calls. No consent server is contacted; startSDK answers
 * success, no banner is due and every consent is denied until the user gives it.
 */
package com.onetrust.otpublishers.headless.gcm.consent;

public class OTGoogleConsentModeData {
    private final ConsentType consentType = new ConsentType();

    public ConsentType getConsentType() {
        return consentType;
    }

    /** Google Consent Mode's consent types, each denied until the user consents. */
    public static class ConsentType {
        public OTGCMConsentStatus getAnalyticsStorage() {
            return OTGCMConsentStatus.DENIED;
        }

        public OTGCMConsentStatus getAdStorage() {
            return OTGCMConsentStatus.DENIED;
        }

        public OTGCMConsentStatus getAdUserData() {
            return OTGCMConsentStatus.DENIED;
        }

        public OTGCMConsentStatus getAdPersonalization() {
            return OTGCMConsentStatus.DENIED;
        }
    }
}
