/*
 * Holds delivery screen state as read-only StateFlows over private mutable ones. getAdDeliveryInfo
 * loads delivery info off the main thread and publishes it, then loads a promo banner keyed by its
 * shipping method types. The loading flag starts true and is cleared after that work.
 */
package pl.velvolin.features.lanvomex.domain.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.velvolin.features.lanvomex.domain.model.AdDeliveryInfo
import pl.velvolin.features.lanvomex.domain.model.CheckoutState
import pl.velvolin.features.lanvomex.domain.model.PromoBanner
import pl.velvolin.features.lanvomex.domain.usecase.LoadAdDeliveryInfoUseCase
import pl.velvolin.features.lanvomex.domain.usecase.ShowPromoBannerUseCase

class DeliveryViewModel(
    private val dispatchers: AppCoroutineDispatchers,
    private val showPromoBannerUseCase: ShowPromoBannerUseCase,
    private val loadAdDeliveryInfoUseCase: LoadAdDeliveryInfoUseCase
) : ViewModel() {

    private val mutablePromoBanner: MutableStateFlow<PromoBanner?> = MutableStateFlow(null)
    val promoBanner: StateFlow<PromoBanner?> = mutablePromoBanner.asStateFlow()

    private val mutableAdDeliveryInfo: MutableStateFlow<AdDeliveryInfo?> = MutableStateFlow(null)
    val adDeliveryInfo: StateFlow<AdDeliveryInfo?> = mutableAdDeliveryInfo.asStateFlow()

    /**
     * Starting at true makes the screen show progress until the first load finishes.
     */
    private val mutableLoading = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()

    private val mutableCheckoutState: MutableStateFlow<CheckoutState?> = MutableStateFlow(null)
    val checkoutState: StateFlow<CheckoutState?> = mutableCheckoutState.asStateFlow()

    fun getAdDeliveryInfo(adId: String, categoryId: String?) = viewModelScope.launch(dispatchers.main) {
        withContext(dispatchers.io) {
            loadAdDeliveryInfoUseCase(adId)
        }.onSuccess { adDeliveryInfo ->
            mutableAdDeliveryInfo.value = adDeliveryInfo
            // Each shipping method's type name becomes one company entry, so two methods give a
            // two-element list.
            val params = ShowPromoBannerUseCase.Params(
                companies = adDeliveryInfo.delivery.shipping.methods.map { it.type.name },
                categoryId = categoryId,
                block = ShowPromoBannerUseCase.Params.Block.AD
            )
            mutablePromoBanner.value = withContext(dispatchers.io) {
                showPromoBannerUseCase(params)
            }
        }
        // This runs after the success branch, so on success loading clears only once the banner is
        // set. On failure it clears with info and banner left null.
        hideDeliveryLoading()
    }

    /**
     * Sets the flag to false in a new coroutine on the main dispatcher rather than in place.
     */
    fun hideDeliveryLoading() {
        viewModelScope.launch(dispatchers.main) {
            mutableLoading.emit(false)
        }
    }

}
