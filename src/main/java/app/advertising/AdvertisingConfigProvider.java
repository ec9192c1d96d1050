/*
 * Exposes the client config and advertising config as current values, plus a Flow of advertising
 * config for callers to collect.
 */
package app.advertising;

import com.solrarel.advertising.baxterandroid.data.config.AdvertisingConfig;
import com.solrarel.advertising.baxterandroid.data.entities.ClientConfig;

import kotlinx.coroutines.flow.Flow;

public interface AdvertisingConfigProvider {
    ClientConfig getClientConfig();
    AdvertisingConfig getAdvertisingConfig();

    Flow<AdvertisingConfig> getConfigFlow();
}
