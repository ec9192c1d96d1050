package com.solrarel.advertising.baxterandroid.data.providers.google

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.solrarel.advertising.baxterandroid.common.BaxterLogger
import com.solrarel.advertising.baxterandroid.data.config.AdvertisingConfig
import com.solrarel.advertising.baxterandroid.data.config.decodeSlotConfig
import com.solrarel.advertising.baxterandroid.data.config.MapWrapper
import com.solrarel.advertising.baxterandroid.data.config.TargetingObject
import com.solrarel.advertising.baxterandroid.data.exception.ConfigurationNotFoundException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.serialization.builtins.serializer
import model.AdViewWrapperView
import model.NativeAdWrapper
import app.ads.label.AdProvider
import app.advertising.AdvertisingConfigProvider

/**
 * Used to provide all Google specific logic for building an advertising request,
 * and for returning ad views.
 */
class GoogleAdProvider constructor(
    private val baxterAdvertisingRepository: AdvertisingConfigProvider
) : AdProvider {

    companion object {}

    override fun loadAd(
        context: Context,
        slotIndex: Int,
        params: Map<String, String>,
        lifecycle: Lifecycle,
        pageId: String,
        containerId: String,
        onClickListener: (() -> Unit)?
    ): Flow<Any> {
        val logger = BaxterLogger
        val advertisingConfig = baxterAdvertisingRepository.advertisingConfig as AdvertisingConfig?

        // Params are only iterated when logging is enabled.
        if (logger.enabled) {
            logger.logDebug("============ keys from client start=================")
            params.forEach { (key, value) -> logger.logDebug("[$key = $value]") }
            logger.logDebug("============ keys from client end===================")
        }

        // Without a config the returned flow only fails with ConfigurationNotFoundException when
        // it is collected, not when loadAd is called.
        advertisingConfig?.let {
            return fetchAdFromGoogleUnified(it, context, slotIndex, params, lifecycle, pageId, containerId, onClickListener)
        }

        return flow { throw ConfigurationNotFoundException("No configuration exist for dfp slot") }
    }

    /**
     * Creates an observable that reacts to ad load request, and creates native / banner ad
     * loaders as required. When an ad loads, the observable is closed.
     *
     * @param config The Baxter advertising [AdvertisingConfig] object.
     * @param context The [Context] to present the [AdLoader] in.
     * @param slotIndex The index of the ad slot to load the request for.
     * @param params A [Map] of targeting and segment params.
     * @param onClickListener Callback invoked when the ad is clicked. (optional)
     * @param lifecycle The Android Jetpack [Lifecycle] that will govern this Async operation.
     */

    private fun fetchAdFromGoogleUnified(
        config: AdvertisingConfig,
        context: Context,
        slotIndex: Int,
        params: Map<String, String>,
        lifecycle: Lifecycle,
        pageId: String,
        containerId: String,
        onClickListener: (() -> Unit)?
    ): Flow<Any> {
        // the provider settings are read here but not used
        config.providers.googleads
        val slotConfig = config.slots.providerSettings.googleads.sizes.decodeSlotConfig(
            config,
            pageId,
            containerId,
            params,
            MapWrapper.serializer(String.serializer()))

        // get sizes from config (fall back to empty list)
        val sizes = (slotConfig as MapWrapper<String>?)?.map ?: emptyList()

        // The flow stays open until awaitClose returns. Each loader callback and the failure
        // listener close the channel, so the flow ends once the first of them runs.
        return callbackFlow {
            // Debug mode picks the test unit from the sizes alone and ignores page, container and
            // params.
            val adUnitId = if (baxterAdvertisingRepository.clientConfig.debugMode) {
                BaxterLogger.logError("Baxter is running in Dev Mode, using test ad unit IDs...")
                getTestAdUnitId(sizes)
            } else {
                GoogleAdRequestHelper.getAdUnitId(config, pageId, containerId, params)
            }

            BaxterLogger.logError("Ad unit id = $adUnitId")
            BaxterLogger.logError("Available ad sizes: $sizes")

            val builder = newAdLoaderBuilder(context, adUnitId)
            // A slot can ask for both kinds. For example, sizes ["NATIVE", "X"] registers the
            // native handler, and "X" alone is passed on to build banner sizes.
            if (sizes.contains("NATIVE")) {
                BaxterLogger.logError("+ Loading native ad...")
                addNativeAd(builder, this, lifecycle)
                addNativeAdOptions(builder)
            }
            if (sizes.any { it != "NATIVE" }) {
                BaxterLogger.logError("+ Loading banner ad...")
                val adSizes = GoogleAdRequestHelper.buildAdSizes(sizes)
                addBannerAds(builder, this, adSizes, lifecycle)
            }

            // The listener, handlers and options are all attached before build(), so the loader is
            // created with all of them.
            addAdListener(builder, this, onClickListener)

            val request = buildAdManagerRequest(config, params, pageId, containerId, slotIndex)

            val adLoader = builder.build()
            adLoader.loadAd(request)
            awaitClose()
        }
    }

    /**
     * Add ad listener.
     */
    private fun addAdListener(builder: AdLoader.Builder, observableEmitter: ProducerScope<Any>, onClickListener: (() -> Unit)?) {
        builder.withAdListener(LoadingAdListener(observableEmitter, onClickListener))
    }

    /**
     * Adds Unified Native ad options to the builder.
     * @param builder An [AdLoader.Builder] to append the ad options to.
     */
    private fun addNativeAdOptions(builder: AdLoader.Builder) {
        val adOptions = NativeAdOptions.Builder()
            .build()

        builder.withNativeAdOptions(adOptions)
    }

    /**
     * Adds a banner ad to the builder.
     * @param builder An [AdLoader.Builder] to append the ad options to.
     * @param observableEmitter The Async [ProducerScope] instance to callback on.
     * @param lifecycle The Android Jetpack [Lifecycle] that will govern this Async operation.
     */
    fun addBannerAds(
        builder: AdLoader.Builder,
        observableEmitter: ProducerScope<Any>,
        adSizes: Array<AdSize>,
        lifecycle: Lifecycle
    ) {
        builder.forAdManagerAdView({ adView ->

            // We are being called back after the ad has been loaded.
            // It's possible that this screen is no longer active,
            // and in which case we need to destroy the ad and move on...

            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                // The ad is destroyed here because nothing will display it once the screen is
                // gone.
                adView.destroy()
            } else if (!observableEmitter.isActive) {

                // Nothing will receive the ad, so it is destroyed.
                adView.destroy()

            } else {

                BaxterLogger.logError("Loaded Publisher AdView")
                val resultView = AdViewWrapperView(adView)

                observableEmitter.trySend(resultView)
            }
            // The channel is closed in every branch, including after a destroyed or dropped ad, so
            // awaitClose returns and the flow completes.
            observableEmitter.close()
        }, *adSizes)
    }

    /**
     * Adds a native ad to the builder.
     * @param builder An [AdLoader.Builder] to append the ad options to.
     * @param observableEmitter The Async [ProducerScope] instance to callback on.
     * @param lifecycle The Android Jetpack [Lifecycle] that will govern this Async operation.
     */
    fun addNativeAd(
        builder: AdLoader.Builder,
        observableEmitter: ProducerScope<Any>,
        lifecycle: Lifecycle) {

        builder.forNativeAd { unifiedNativeAd ->

            // We are being called back after the ad has been loaded.
            // It's possible that this screen is no longer active,
            // and in which case we need to destroy the ad and move on...

            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {

                unifiedNativeAd.destroy()

            } else if (!observableEmitter.isActive) {

                // Nothing will receive the ad, so it is destroyed.
                unifiedNativeAd.destroy()

            } else {

                BaxterLogger.logError("Loaded Unified Native Ad")
                observableEmitter.trySend(NativeAdWrapper(unifiedNativeAd))
            }
            // The channel is closed in every branch, so awaitClose returns and the flow completes.
            observableEmitter.close()
        }
    }

    /**
     * Creates a new [AdLoader.Builder] instance.
     */
    private fun newAdLoaderBuilder(context: Context, adUnitId: String): AdLoader.Builder {
        return AdLoader.Builder(context, adUnitId)
    }

    /**
     * Creates a [AdManagerAdRequest] instance from the configuration and ad parameters.
     * @param config The Baxter advertising [AdvertisingConfig] object.
     * @param params A [Map] of targeting and segment params.
     */
    private fun buildAdManagerRequest(
        config: AdvertisingConfig,
        params: Map<String, String>,
        pageId: String,
        containerId: String,
        slotIndex: Int
    ): AdManagerAdRequest {

        val experiments = baxterAdvertisingRepository.clientConfig.experiments

        // A null decode gives an empty target list, so addSegments receives no target objects.
        val targeting = config.slots.providerSettings.googleads.targeting.decodeSlotConfig(
            config,
            pageId,
            containerId,
            params,
            MapWrapper.serializer(TargetingObject.serializer())) as MapWrapper<TargetingObject>?

        val targetingObjects = targeting?.map ?: emptyList()

        // create and configure request object...
        val requestBuilder = AdManagerAdRequest.Builder()

        // These seed keys are added to every request, before the abtest key and the segments.
        GoogleAdRequestHelper.addCustomTargeting(
            requestBuilder,
            buildRequestParams("1.0", slotIndex, pageId, containerId)
        )

        // Publisher Provided Option - abtest
        if (experiments.isNotEmpty()) {
            val map = mapOf("abtest" to experiments)
            GoogleAdRequestHelper.addMultiValueTargeting(requestBuilder, map)
            BaxterLogger.logError("targeting - abtest: ${experiments.joinToString(",")}")
        }

        // Add segments
        GoogleAdRequestHelper.addSegments(requestBuilder, targetingObjects, params)

        return requestBuilder.build()
    }

    /**
     * For example, slotIndex 2, containerId "top" and pageId "home" give {slot_index=2,
     * baxter_version=1.0, pos=top, page_type=home}.
     */
    private fun buildRequestParams(version: String, slotIndex: Int, pageId: String, containerId: String): Map<String, String> {

        val requestParams = mutableMapOf<String, String>()

        // Seed keys to be sent to the server with every request
        requestParams["slot_index"] = slotIndex.toString()
        requestParams["baxter_version"] = version
        requestParams["pos"] = containerId
        requestParams["page_type"] = pageId

        return requestParams
    }

    /**
     * A native entry takes precedence, so a slot with both kinds gets the native test unit.
     */
    private fun getTestAdUnitId(sizes: List<String>): String {
        if (sizes.contains("NATIVE")) return TestAdUnits.NATIVE.id
        return TestAdUnits.BANNER.id
    }

    /**
     * A simple [AdListener] implementation.
     * This illustrates the use of the [LoadingAdListener.onAdFailedToLoad] method to terminate the observable.
     * The observable is closed here
     */
    private class LoadingAdListener(
        private val observableEmitter: ProducerScope<Any>,
		private val onClickListener: (() -> Unit)?
    ): AdListener() {

        override fun onAdClicked() {
            // The base handler runs before the optional client callback, and a null callback makes
            // a click do nothing extra.
            super.onAdClicked()
            onClickListener?.invoke()
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
			BaxterLogger.logWarn(
					"Failed To Load (code: " + error.code + " / message: " + error.message + " / Error: " + error.toString() + ")")
			BaxterLogger.logWarn("Error $error")
			BaxterLogger.logWarn("ResponseInfo ${error.responseInfo}")
			// Cancellation is only requested while the producer is still active. close() then runs
			// in every case so that awaitClose returns.
			if (observableEmitter.isActive) {
				observableEmitter.cancel(CancellationException("Failed To Load"))
			}
			observableEmitter.close()
        }
    }

    // Google's sample ad unit ids, used when running in debug mode
    enum class TestAdUnits constructor(val id: String) {

        NATIVE("ca-app-pub-3940256099942544/2247696110"),
        BANNER("ca-app-pub-3940256099942544/6300978111");
    }
}
