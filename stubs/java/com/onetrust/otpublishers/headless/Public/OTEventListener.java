/*
 * Stand-in for the OneTrust consent SDK (com.onetrust.otpublishers.headless), which Maven Central
 * doesn't serve: only the members the app calls. No consent server is contacted; startSDK answers
 * success, no banner is due and every consent is denied until the user gives it.
 */
package com.onetrust.otpublishers.headless.Public;

import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason;

public abstract class OTEventListener {
    public abstract void onShowBanner(OTUIDisplayReason reason);

    public abstract void onHideBanner();

    public abstract void onShowPreferenceCenter(OTUIDisplayReason reason);

    public abstract void onHidePreferenceCenter();

    public abstract void onShowVendorList();

    public abstract void onHideVendorList();

    public abstract void allSDKViewsDismissed(String action);

    public abstract void onBannerClickedAcceptAll();

    public abstract void onBannerClickedRejectAll();

    public abstract void onPreferenceCenterAcceptAll();

    public abstract void onPreferenceCenterRejectAll();

    public abstract void onPreferenceCenterConfirmChoices();

    public abstract void onVendorConfirmChoices();

    public abstract void onVendorListVendorConsentChanged(String id, int consent);

    public abstract void onVendorListVendorLegitimateInterestChanged(String id, int legitimateInterest);

    public abstract void onPreferenceCenterPurposeConsentChanged(String id, int consent);

    public abstract void onPreferenceCenterPurposeLegitimateInterestChanged(String id, int legitimateInterest);
}
