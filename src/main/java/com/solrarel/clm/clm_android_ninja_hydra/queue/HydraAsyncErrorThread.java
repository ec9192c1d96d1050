/*
 * Supplies only the stream name "error": its tracks are queued under that name and posted to the
 * base URL plus "error", with all else inherited.
 */
package com.solrarel.clm.clm_android_ninja_hydra.queue;

import com.solrarel.clm.clm_android_ninja_hydra.config.HydraConfig;
import com.solrarel.clm.clm_android_ninja_hydra.cookies.WebViewCookies;

/** Hydra's error stream. */
public class HydraAsyncErrorThread extends BaseAsyncThread {

    public HydraAsyncErrorThread(HydraConfig hydraConfig, WebViewCookies webViewCookies) {
        super(hydraConfig, webViewCookies);
    }

    @Override
    public String getStreamName() {
        return "error";
    }
}
