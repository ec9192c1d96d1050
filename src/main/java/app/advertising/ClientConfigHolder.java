/*
 * Holds a ClientConfig that callers can set and read back.
 */
package app.advertising;

import com.solrarel.advertising.baxterandroid.data.entities.ClientConfig;

public interface ClientConfigHolder {
    void setClientConfig(ClientConfig config);
    ClientConfig getClientConfig();
}
