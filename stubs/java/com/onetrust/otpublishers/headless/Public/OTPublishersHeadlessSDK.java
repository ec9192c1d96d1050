/*
 * Stand-in for the OneTrust consent SDK (com.onetrust.otpublishers.headless), which Maven Central
 * doesn't serve: only the members the app calls. No consent server is contacted; startSDK answers
 * success, no banner is due and every consent is denied until the user gives it.
 */
package com.onetrust.otpublishers.headless.Public;

import android.content.Context;

import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;
import com.onetrust.otpublishers.headless.gcm.consent.OTGoogleConsentModeData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OTPublishersHeadlessSDK {
    private static final List<OTEventListener> LISTENERS = new CopyOnWriteArrayList<>();

    private final Context context;

    public OTPublishersHeadlessSDK(Context context) {
        this.context = context;
    }

    public static void enableOTSDKLog(int level) {
    }

    public void startSDK(String domainUrl, String domainId, String languageCode, OTSdkParams params, OTCallback callback) {
        callback.onSuccess(new OTResponse("success", 200, "SDK started", null));
    }

    public boolean shouldShowBanner() {
        return false;
    }

    public void showBannerUI(Object activity) {
        for (OTEventListener listener : LISTENERS) {
            listener.onShowBanner(null);
        }
    }

    public void showPreferenceCenterUI(Object activity) {
        for (OTEventListener listener : LISTENERS) {
            listener.onShowPreferenceCenter(null);
        }
    }

    public void addEventListener(OTEventListener listener) {
        LISTENERS.add(listener);
    }

    public OTGoogleConsentModeData getOTGoogleConsentModeData() {
        return new OTGoogleConsentModeData();
    }

    /** No consent is kept: every group reads "not collected". */
    public int getConsentStatusForGroupId(String groupId) {
        return -1;
    }

    public String getOTConsentJSForWebView() {
        return "";
    }
}
