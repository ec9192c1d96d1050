// Stand-in for OneTrust's SDK start callback (com.onetrust.otpublishers.headless), not served by Maven Central.
package com.onetrust.otpublishers.headless.Public;

import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

public interface OTCallback {
    void onSuccess(OTResponse response);

    void onFailure(OTResponse response);
}
