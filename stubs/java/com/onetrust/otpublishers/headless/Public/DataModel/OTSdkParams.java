// Stand-in for OneTrust's SDK start parameters (com.onetrust.otpublishers.headless), not served by Maven Central.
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
