/*
 * Stand-in for the OneTrust consent SDK (com.onetrust.otpublishers.headless), which Maven Central
 * doesn't serve: only the members the app calls. No consent server is contacted; startSDK answers
 * success, no banner is due and every consent is denied until the user gives it.
 */
package com.onetrust.otpublishers.headless.Public.DataModel;

public class OTSdkParams {
    public static class SdkParamsBuilder {
        public static SdkParamsBuilder newInstance() {
            return new SdkParamsBuilder();
        }

        public OTSdkParams build() {
            return new OTSdkParams();
        }
    }
}
