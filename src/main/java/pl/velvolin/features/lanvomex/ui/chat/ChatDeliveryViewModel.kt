/*
 * Loads an ad and its delivery details for the chat screen and turns them into a delivery state
 * that the UI observes through a state flow. A load starts two background requests, waits for
 * both, copies product weight and allowed quantities onto the ad, and emits Available, Unavailable
 * or Error. Two tracking methods send analytics events for the delivery button's load and click,
 * and they read the same Ad and AdDeliveryInfo that an Available state carries.
 */
package pl.velvolin.features.lanvomex.ui.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.Tracker2
import lanvomex.putBuyerDelivery
import lanvomex.putItemQty
import dispatchers.AppCoroutineDispatchers
import dl.putAdType
import io.putSourceType
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import offers.OffersRestService
import pl.velvolin.features.lanvomex.domain.model.AdDeliveryInfo
import pl.velvolin.features.lanvomex.domain.usecase.LoadAdDeliveryInfoUseCase
import sellerrating.adPageSection
import sellerrating.putSellerRating
import sellerrating.setRatingViewed
import tracking.putAd
import tracking.putAdPromotion
import tracking.putDeliveryAvailable
import analytics.putAdParams as putParams
import analytics.putShippingMethods as putDeliveryInfo
import io.putSearchId
import com.norravia.listing.filters.tracking.setPage as putPage

class ChatDeliveryViewModel(
    private val dispatchers: AppCoroutineDispatchers,
    private val offersRestService: OffersRestService,
    private val loadAdDeliveryInfoUseCase: LoadAdDeliveryInfoUseCase,
    private val tracker: Tracker2
) : ViewModel() {

    /**
     * Starts as Unavailable, so observers see no delivery option until a load succeeds with
     * delivery enabled.
     */
    private val mutableState = MutableStateFlow<DeliveryState>(DeliveryState.Unavailable)
    val state: StateFlow<DeliveryState> = mutableState.asStateFlow()

    /**
     * Each call launches its own coroutine and the state is not reset first, so with overlapping
     * calls the state ends up holding whichever load emits last.
     */
    fun loadLoadAdDeliveryState(adId: String) {
        viewModelScope.launch {
            // Ad and its delivery info are fetched in parallel; any failure ends in the error state
            val newState = runCatching {
                // The extra runCatching keeps a getAd exception inside a Result until it is
                // awaited, where getOrThrow rethrows it into the outer runCatching.
                val adDeferred = async(dispatchers.io) { runCatching { offersRestService.getAd(adId) } }
                val adDeliveryInfoDeferred =
                    async(dispatchers.io) { loadAdDeliveryInfoUseCase(adId) }
                adDeferred.await().getOrThrow() to adDeliveryInfoDeferred.await().getOrThrow()
            }.fold(
                onSuccess = { (adResponse, adDeliveryInfo) ->
                    val ad = requireNotNull(adResponse.data)
                    ad.weight = adDeliveryInfo.product.weight
                    ad.allowedQuantity = adDeliveryInfo.delivery.allowedQuantity.map { it.toInt() }

                    if (adDeliveryInfo.delivery.isEnabled) {
                        DeliveryState.Available(ad, adDeliveryInfo)
                    } else {
                        DeliveryState.Unavailable
                    }
                },
                onFailure = {
                    DeliveryState.Error
                }
            )
            mutableState.emit(newState)
        }
    }

    /**
     * For example, an ad with isBusiness true is tracked with ad type "business", and any other ad
     * with "private".
     */
    private fun resolveAdTypeFor(ad: Ad): String = if (ad.isBusiness) {
        "business"
    } else {
        "private"
    }

    fun trackDeliveryBtnClick(
        ad: Ad,
        adDeliveryInfo: AdDeliveryInfo
    ) {
        tracker.track("delivery_chat") {
            putAd(ad)
            ad.adListSource?.let { putSourceType(it) }
            putParams(ad.params)
            putAdPromotion(ad, false)
            setSource("chat")
            putDeliveryAvailable(adDeliveryInfo.delivery.isEnabled)
            putItemQty(ad)
            putSearchId(ad.searchId)
            putSellerRating(ad.user.id, adPageSection)
            setRatingViewed(ad.id)
            putBuyerDelivery(adDeliveryInfo.isReturningBuyer)
            putPage("chat")
            putAdType(resolveAdTypeFor(ad))
        }
    }

    fun trackDeliveryBtnLoad(adInfo: AdDeliveryInfo) {
        tracker.track("delivery_chat_load") {
            // Sends the shipping method names as one joined value.
            putDeliveryInfo(adInfo.joinShippingMethodNames())
        }
    }

    /**
     * Available carries the data the click tracking needs; Unavailable and Error are singletons
     * with no data.
     */
    sealed class DeliveryState {
        class Available(val ad: Ad, val adInfo: AdDeliveryInfo) : DeliveryState()
        object Unavailable : DeliveryState()
        object Error : DeliveryState()
    }
}
