package com.solrarel.advertising.baxterandroid.data.store

import app.advertising.ClientConfigHolder
import com.solrarel.advertising.baxterandroid.data.entities.ClientConfig

/** Holds the client configuration that Baxter was started with. */
internal class ClientConfigurationStore : ClientConfigHolder {
    @Volatile
    private var config: ClientConfig? = null

    override fun setClientConfig(config: ClientConfig) {
        this.config = config
    }

    /** Throws until Baxter has been started with a client configuration. */
    override fun getClientConfig(): ClientConfig =
        config ?: throw IllegalStateException("Baxter has no client configuration yet")
}
