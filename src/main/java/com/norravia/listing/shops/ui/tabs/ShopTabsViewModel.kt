/*
 * Holds the shop tab screen's state. It takes shop data through updateShopModel, derives the
 * visible tabs, chooses the initial tab from saved-state arguments, and relays scroll requests and
 * tracking events. tabItems stays empty until the first non-null model arrives. Scroll requests
 * pass through a rendezvous Channel, so each ScrollToTab goes to a single collector of scrollFlow.
 */
package com.norravia.listing.shops.ui.tabs

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.rating.RatingComposablesFactory
import shopmodel.ShopContactModel
import com.norravia.common.util.Tracker2
import com.norravia.listing.shops.ui.trackShopView
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import javax.inject.Provider as Provider2

internal class ShopTabsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val tracker: Tracker2,
    private val ratingComposablesFactory: Provider2<RatingComposablesFactory>
) : ViewModel() {

    private val shopModelState = MutableStateFlow<ShopContactModel?>(null)

    private val scrollChannel = Channel<ShopTabsEvent>()

    val scrollFlow = scrollChannel.receiveAsFlow()

    /**
     * Tabs keep the order of ShopTabItem.entries. A model with contact data, no aboutUs and no
     * userUUID yields [AllItems, Contact].
     */
    val tabItems = shopModelState
        .filterNotNull()
        .mapLatest { shopModel ->
            ShopTabItem.entries.filter {
                when (it) {
                    ShopTabItem.AllItems -> true
                    // Whether Ratings shows depends on the saved-state userUUID, not on the shop
                    // model.
                    ShopTabItem.Ratings -> isRatingsTabAvailable
                    ShopTabItem.Contact -> shopModel.hasContact()
                    ShopTabItem.AboutUs -> shopModel.aboutUs != null

                }
            }
        }.stateIn(
            viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = emptyList()
        )


    /**
     * Ratings is chosen only when the flag is explicitly true and a ratings composable exists. A
     * null or false flag falls back to AllItems.
     */
    val initialTab by lazy {
        if (showRatings == true && adListTabContent != null) {
            ShopTabItem.Ratings
        } else {
            ShopTabItem.AllItems
        }
    }

    val userId: String by lazy {
        // Throws IllegalArgumentException on first access if the userId key is absent.
        requireNotNull(savedStateHandle.get<String>("userId"))
    }

    val userUuid: String? by lazy { savedStateHandle.get<String>("userUUID") }
    /**
     * Holds the received-ratings composable built from userUUID and userId. The factory is fetched
     * from the provider only on first access, and the value is null when there is no userUUID.
     */
    val adListTabContent: (@Composable () -> Unit)? by lazy {
        userUuid?.let {
            ratingComposablesFactory.get().getSellerReceivedRatings(it, userId)
        }
    }
    val showRatings: Boolean? by lazy { savedStateHandle.get<Boolean>("userAdsShowRatings") }

    val isRatingsTabAvailable
        get() = adListTabContent != null

    fun updateShopModel(shopModel: ShopContactModel) {
        shopModelState.value = shopModel
    }


    fun trackTabSelected(tab: ShopTabItem) {
        // Tabs whose trackingEvent is null are not tracked.
        tab.trackingEvent?.let { trackEvent(it) }
    }

    fun scrollToTab(tab: ShopTabItem) {
        // With no buffer, send suspends in this coroutine until scrollFlow is collected.
        viewModelScope.launch {
            scrollChannel.send(ShopTabsEvent.ScrollToTab(tab))
        }
    }

    private fun trackEvent(eventName: String) {
        tracker.track(name = eventName) {
            // Uses the model current at tracking time, which is still null if updateShopModel has
            // not been called.
            trackShopView(shopModelState.value)
        }
    }

    sealed class ShopTabsEvent {
        data class ScrollToTab(val tab: ShopTabItem) : ShopTabsEvent()
    }
}
