/*
 * Stand-in for the OneTrust consent SDK (com.onetrust.otpublishers.headless), which Maven Central
 * doesn't serve: only the members the app calls. No consent server is contacted; startSDK answers
 * success, no banner is due and every consent is denied until the user gives it.
 */
package com.onetrust.otpublishers.headless.Public;

import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

public interface OTCallback {
    void onSuccess(OTResponse response);

    void onFailure(OTResponse response);
}
