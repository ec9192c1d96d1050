/*
 * Wraps Mobile Ads SDK initialization in a cold flow that emits once and then completes. Each
 * collection may register one test device, then starts initialization. The flow stays open until
 * the SDK callback logs each adapter's state, sends Unit and closes the channel.
 */
package com.solrarel.advertising.baxterandroid.domain

import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.InitializationStatus
import com.solrarel.advertising.baxterandroid.common.BaxterLogger
import com.solrarel.advertising.baxterandroid.domain.interactors.base.BaseUseCase
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

internal class InitializeMobileAdsUseCase : BaseUseCase<Unit>() {
    private fun buildUseCaseObservable(params: Params): Flow<Unit> =
        callbackFlow {
            BaxterLogger.logDebug("MobileAds initialized: params: " + params.context)

            // A null id leaves the request configuration untouched. Otherwise it is set before
            // initialize is called.
            params.testDeviceId?.let {
                val testDeviceIds = listOf(it)
                val configuration =
                    RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
                MobileAds.setRequestConfiguration(configuration)
            }
            MobileAds.initialize(params.context) {
                onInitializationComplete(it)
            }

            // callbackFlow requires the block to suspend here. Returning instead would fail the
            // flow before the asynchronous callback can send.
            awaitClose { }
        }

    private fun ProducerScope<Unit>.onInitializationComplete(status: InitializationStatus) {
        val statusMap = status.adapterStatusMap
        val result =
            statusMap.mapValues { entry ->
                BaxterLogger.logDebug("Adapter KEY: " + entry.key + " - VALUE" + entry.value)
                entry.value.initializationState.toString()
            }

        BaxterLogger.logDebug("MobileAds initialized: $result")
        // trySend never suspends. If the channel is already closed, for example because the
        // collector cancelled, it returns a failed result instead of throwing.
        this.trySend(Unit)
        this.close()
    }

    override fun buildUseCase(params: Any?): Flow<Unit> {
        return buildUseCaseObservable(params as Params)
    }

    class Params(val context: Context, val testDeviceId: String?)
}
