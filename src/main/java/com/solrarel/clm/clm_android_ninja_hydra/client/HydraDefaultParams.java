/*
 * Extends the shared default tracker parameters with a device token and, when the stored
 * advertising-id tracking preference allows it, the advertising id. trackerExtra captures both
 * from the client config, then calls shouldInjectGAID to apply the preference.
 */
package com.solrarel.clm.clm_android_ninja_hydra.client;

import com.solrarel.clm.clm_android_ninja_base.ClientConfig;
import com.solrarel.clm.clm_android_ninja_base.params.DefaultParams;
import com.solrarel.clm.clm_android_ninja_base.preferences.PreferencesManager;

public class HydraDefaultParams extends DefaultParams {

    public String googleAdvertisingId;

    public HydraDefaultParams(ClientConfig clientConfig) {
        super(clientConfig);
    }

    public String getGoogleAdvertisingId() {
        return googleAdvertisingId;
    }

    /**
     * Re-applies the preference: it adds "gaid" when enabled and an id is known, and removes it
     * when disabled. When the preference is enabled but the id is null, any existing entry is left
     * as is.
     */
    public void shouldInjectGAID() {
        if (PreferencesManager.getShouldTrackAdvertisingIdEnabled(this.clientConfig.getContext()))
        {
            if (this.googleAdvertisingId != null)
                this.params.put("gaid", this.googleAdvertisingId);
        } else
            this.params.remove("gaid");
    }

    @Override
    public void trackerExtra(ClientConfig clientConfig) {
        String deviceToken = clientConfig.getDeviceToken();
        if (deviceToken != null)
            this.params.put("dt", deviceToken);

        this.googleAdvertisingId = clientConfig.getGoogleAdvertisingId();

        this.shouldInjectGAID();
    }
}
