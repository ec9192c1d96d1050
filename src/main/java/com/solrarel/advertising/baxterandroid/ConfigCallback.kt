package com.solrarel.advertising.baxterandroid

import com.solrarel.advertising.baxterandroid.data.config.AdvertisingConfig

/** Told once Baxter's start has the client's advertising configuration, or could not get it. */
interface ConfigCallback {
    fun onConfigReceived(advertisingConfig: AdvertisingConfig)

    fun onError(message: String)
}
