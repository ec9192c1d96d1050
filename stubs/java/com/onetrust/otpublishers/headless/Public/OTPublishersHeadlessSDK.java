// Stand-in for OneTrust's headless consent SDK (com.onetrust.otpublishers.headless), which Maven
// Central doesn't serve. It shows no consent UI and keeps no consent: start succeeds, no banner
// is due, and every consent group reads "not collected" (-1).
package com.onetrust.otpublishers.headless.Public;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

public class OTPublishersHeadlessSDK {
    public OTPublishersHeadlessSDK(Context context) {
    }

    public static void enableOTSDKLog(int level) {
    }

    public void startSDK(String domainUrl, String domainId, String languageCode, OTSdkParams params, OTCallback callback) {
        callback.onSuccess(new OTResponse("success", 200, "stand-in SDK started", null));
    }

    public boolean shouldShowBanner() {
        return false;
    }

    public void showBannerUI(FragmentActivity activity) {
    }

    public void showPreferenceCenterUI(FragmentActivity activity) {
    }

    public void addEventListener(OTEventListener listener) {
    }

    public int getConsentStatusForGroupId(String groupId) {
        return -1;
    }

    public String getOTConsentJSForWebView() {
        return "";
    }
}
