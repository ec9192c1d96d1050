package com.solrarel.advertising.baxterandroid

import android.app.Application
import android.content.Context
import com.solrarel.advertising.baxterandroid.common.BaxterLogger
import com.solrarel.advertising.baxterandroid.data.config.AdvertisingConfig
import com.solrarel.advertising.baxterandroid.data.entities.ClientConfig
import com.solrarel.advertising.baxterandroid.di.InfrastructureProvider
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The Baxter ad library's entry point: started with the client's configuration, it fetches the
 * site's advertising configuration (slots, containers, providers) that the ad slots then read.
 */
object Baxter {

    private val scope by lazy { CoroutineScope(SupervisorJob() + InfrastructureProvider.dispatcher) }

    @Volatile
    private var initialized = false

    /** The site's advertising configuration; null until Baxter has been started. */
    val advertisingConfig: AdvertisingConfig?
        get() = if (initialized) InfrastructureProvider.baxterRepository.advertisingConfig as AdvertisingConfig? else null

    fun isInitialized(): Boolean = initialized

    /** Starts Baxter; the callback hears of the fetched configuration or of the failure. */
    fun initialize(context: Context, config: ClientConfig, callback: ConfigCallback) {
        InfrastructureProvider.application = context.applicationContext as Application
        InfrastructureProvider.clientConfigurationRepository.setClientConfig(config)
        BaxterLogger.enabled = config.logging
        scope.launch {
            runCatching {
                InfrastructureProvider.baxterRepository.configFlow.first() as AdvertisingConfig
            }.onSuccess {
                initialized = true
                callback.onConfigReceived(it)
            }.onFailure {
                BaxterLogger.logWarn("Baxter config failed: ${it.message}")
                callback.onError(it.message ?: it.toString())
            }
        }
    }

    /** Starts Baxter and suspends until the configuration is in; a failure is thrown. */
    suspend fun awaitInit(application: Application, config: ClientConfig) {
        suspendCancellableCoroutine<Unit> { continuation ->
            initialize(application, config, object : ConfigCallback {
                override fun onConfigReceived(advertisingConfig: AdvertisingConfig) {
                    continuation.resume(Unit)
                }

                override fun onError(message: String) {
                    continuation.resumeWithException(IllegalStateException(message))
                }
            })
        }
    }
}
