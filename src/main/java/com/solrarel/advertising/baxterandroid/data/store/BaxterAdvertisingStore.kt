package com.solrarel.advertising.baxterandroid.data.store

import api.BaxterAdvertisingApi
import app.advertising.AdvertisingConfigProvider
import app.advertising.ClientConfigHolder
import com.solrarel.advertising.baxterandroid.data.config.AdvertisingConfig
import com.solrarel.advertising.baxterandroid.data.entities.ClientConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The advertising configuration of the client's site: fetched from the Baxter config server when
 * the config flow is collected, then kept for the providers to read.
 */
internal class BaxterAdvertisingStore(
    private val api: BaxterAdvertisingApi,
    private val clientConfigHolder: ClientConfigHolder,
) : AdvertisingConfigProvider {

    @Volatile
    private var advertisingConfig: AdvertisingConfig? = null

    override fun getClientConfig(): ClientConfig = clientConfigHolder.clientConfig

    /** Null until a configuration has been fetched. */
    override fun getAdvertisingConfig(): AdvertisingConfig? = advertisingConfig

    override fun getConfigFlow(): Flow<AdvertisingConfig> = flow {
        val config = api.getAdvertisingConfig(configPath(clientConfigHolder.clientConfig))
        advertisingConfig = config
        emit(config)
    }

    /** The client's own path when it gives one, else "<siteCode>/config.json" under the base URL. */
    private fun configPath(clientConfig: ClientConfig): String =
        clientConfig.urlPath ?: "${clientConfig.siteCode}/config.json"
}
