/*
 * Loads ads for one page through a map of named providers and hands each one back as a Flow of
 * AdLabelRenderer. loadAd builds a key from container and position. It first serves a cached
 * renderer, then reuses a pending flow for the same key, and otherwise builds a new flow through
 * fetchAd, which picks the provider named by the advertising config. The new flow puts each
 * emitted renderer into an LRU cache and drops its pending entry on success or failure. clearCache
 * and reset empty both maps, and any renderer removed from the cache is destroyed.
 */
package com.solrarel.advertising.baxterandroid.domain.downloader

import android.content.Context
import android.util.LruCache
import androidx.lifecycle.Lifecycle
import app.ads.label.AdLabelRenderer
import app.ads.label.AdProvider
import app.advertising.AdvertisingConfigProvider
import com.solrarel.advertising.baxterandroid.common.BaxterLogger
import com.solrarel.advertising.baxterandroid.common.getSlotIndex
import com.solrarel.advertising.baxterandroid.data.config.AdvertisingConfig
import com.solrarel.advertising.baxterandroid.common.parseStringValue
import com.solrarel.advertising.baxterandroid.data.config.decodeSlotConfig
import com.solrarel.advertising.baxterandroid.data.config.resolveSlotJson
import com.solrarel.advertising.baxterandroid.data.entities.SlotInterval
import com.solrarel.advertising.baxterandroid.data.exception.NoProviderFoundException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class BaxterAdDownloader(
    private val providers: Map<String, AdProvider>,
    private val dispatcher: CoroutineDispatcher,
    private val advertisingRepository: AdvertisingConfigProvider,
    private val lifecycle: Lifecycle,
    private val page: String,
    cacheSize: Int,
) {

    /* Adds a cache for AdLabelRenderer objects keyed by container and position
    If there's already a cached value or there's a request in progress, it won't make a new request
     */
    private val adCache = AdCache(cacheSize)
    /**
     * Uses the same keys as adCache. A reused entry is the same Flow object, so each collector
     * runs its catch and onEach steps again.
     */
    private var pendingRequests = mutableMapOf<String, Flow<AdLabelRenderer>>()

    /**
     * For example, container "feed" at position 3 gives "feed-3".
     */
    private fun cacheKey(container: String, position: Int) = "$container-$position"


    private val startIndex = 1

    private fun fetchAd(
        context: Context,
        intervalIndex: Int,
        lifecycle: Lifecycle,
        params: Map<String, String>,
        container: String,
        page: String,
        advertisingConfig: AdvertisingConfig?,
        impressionCallback: (() -> Unit)?
    ): Flow<AdLabelRenderer> {
        // Resolves to an empty string when the config, its slots or the provider setting is
        // missing. The lookup below then fails unless the map has an empty-string key.
        val providerName = resolveProviderKey(advertisingConfig, params, page, container)
        BaxterLogger.logDebug("Providers: ")
        providers.forEach {
            BaxterLogger.logDebug(
                "\nKEY: ${it.key} - VALUE: ${it.value}"
            )
        }
        // When no provider matches, the returned flow throws NoProviderFoundException only when it
        // is collected, not when fetchAd is called. flowOn runs the provider's flow and the cast
        // on the given dispatcher.
        return providers[providerName]?.loadAd(
            context,
            intervalIndex,
            params,
            lifecycle,
            page,
            container,
            impressionCallback
        )?.map { it as AdLabelRenderer }?.flowOn(dispatcher) ?: flow {
            val exceptionMessage = "No valid provider Found for page name $page, container name $container and position $intervalIndex"
            BaxterLogger.logWarn(exceptionMessage)
            throw NoProviderFoundException(
                exceptionMessage
            )
        }
    }

    fun clearCache() {
        // evictAll calls entryRemoved for every entry, so every cached renderer is destroyed.
        adCache.evictAll() // Clear all cached entries
        // Callers already holding a pending flow can still collect it. If it completes, it will
        // write its ad into the emptied cache.
        pendingRequests.clear()
    }

    private fun resolveIntervalIndex(
        params: Map<String, String>,
        container: String,
        position: Int
    ): Int? {
        // Decodes the interval settings for this page, container and params into a SlotInterval
        // and maps the position through getSlotIndex. The result is null when any link in the
        // config chain is absent.
        val config = advertisingRepository.getAdvertisingConfig()
        val itemsPerInterval = config?.slots?.settings?.intervals
            ?.decodeSlotConfig(config, page, container, params, SlotInterval.serializer())
        return itemsPerInterval?.let { it.getSlotIndex(position) }
    }


    private fun resolveProviderKey(
        config: AdvertisingConfig?,
        params: Map<String, String>,
        page: String,
        container: String
    ): String {
        val jsonElement = config?.slots?.provider?.resolveSlotJson(config, page, container, params)
        return jsonElement?.parseStringValue() ?: ""
    }


    fun loadAd(
        position: Int,
        context: Context,
        params: Map<String, String>,
        container: String,
        impressionCallback: (() -> Unit)?
    ): Flow<AdLabelRenderer> {
        // The index sent to the provider may differ from position. The cache key below still uses
        // position, so two positions that map to one index get separate entries.
        val index = resolveIntervalIndex(params, container, position) ?: position

        val key = cacheKey(container, position)
        // Check if ad is cached
        val cachedAd: AdLabelRenderer? = adCache[key]
        if (cachedAd != null) {
            BaxterLogger.logError("Returning Ad from cache for interval index $key")
            // A cache hit is a one-element flow that needs no provider call.
            return flowOf(cachedAd)
        }
        // Check if a request is already in progress
        pendingRequests[key]?.let {
            // Two calls for the same key before the first request finishes share this flow.
            BaxterLogger.logError("Ad request already in progress for interval index $key")
            return it
        }
        // If no cached ad and no ongoing request, initiate the request
        BaxterLogger.logError("Started request for interval index : $key")
        BaxterLogger.logError("Request config : ${advertisingRepository.getAdvertisingConfig()}")

        // The config is read again here rather than reused from the log line above.
        var newRequest = fetchAd(
            context,
            index,
            lifecycle,
            params,
            container,
            page,
            advertisingRepository.getAdvertisingConfig(),
            impressionCallback
        )

        // Handle result when request completes (either success or error)
        newRequest = newRequest.catch { error ->
            BaxterLogger.logWarn("Failed to load ad for interval index: $key / ${error.message}")
            BaxterLogger.logWarn("Full error message: ${error.localizedMessage} / ${error.cause} }")
            // Removing the entry lets a later loadAd retry this key. Rethrowing passes the error
            // to the collector.
            pendingRequests.remove(key)
            throw (error)
        }.onEach { adLabelRenderer ->
            BaxterLogger.logError("Ad Loaded for interval index : $key - $adLabelRenderer")
            // If a provider emits more than once, each put replaces the previous renderer for this
            // key, and the LruCache then calls entryRemoved, which destroys the old one.
            adCache?.put(key, adLabelRenderer)
            pendingRequests.remove(key)
            BaxterLogger.logVerbose("Ad Loaded: ${adLabelRenderer::class.java}")
        }
        // The entry stored is the flow with the bookkeeping above, so a caller that reuses it
        // also caches its ad and removes the entry from pendingRequests.
        pendingRequests[key] = newRequest
        return newRequest
    }

    fun reset() {
        clearCache()
    }

    /**
     * Because sizeOf is always 1, cacheSize counts entries. Because create returns null, a miss
     * yields null from get.
     */
    class AdCache(size: Int) : LruCache<String, AdLabelRenderer?>(size) {
        override fun create(key: String): AdLabelRenderer? {
            return null // Return null if not found and no default value available
        }

        override fun sizeOf(key: String, value: AdLabelRenderer?): Int {
            return 1
        }

        override fun entryRemoved(
            evicted: Boolean,
            key: String,
            oldValue: AdLabelRenderer?,
            newValue: AdLabelRenderer?
        ) {
            // Runs on eviction, on replacement by put, on removal and on evictAll. A renderer is
            // therefore destroyed as soon as it leaves the cache.
            oldValue?.destroy()
        }
    }
}
