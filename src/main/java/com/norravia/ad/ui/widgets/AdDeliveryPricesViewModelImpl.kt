/*
 * Loads formatted delivery costs for an ad and exposes them as a state flow that starts at Loading
 * and moves to Loaded or Failed.
 */
package com.norravia.ad.ui.widgets

import adcosts.FormattedAdCostsUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Optional
import kotlin.jvm.optionals.getOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AdDeliveryPricesViewModelImpl(
    private val formattedAdCostsUseCaseOptional: Optional<FormattedAdCostsUseCase>,
) : ViewModel(),
    AdDeliveryPricesViewModel {

    override val prices = MutableStateFlow<PricesState>(PricesState.Loading)

    override fun loadPrices(adId: String) {
        // Without the optional use case the call does nothing, and the state keeps its last value,
        // which is Loading at first.
        val formattedAdCostsUseCase = formattedAdCostsUseCaseOptional.getOrNull() ?: return
        viewModelScope.launch {
            // Any failure, including a non-numeric ad id, ends in the failed state
            prices.value = runCatching {
                PricesState.Loaded(formattedAdCostsUseCase(adId.toInt()))
            }.getOrDefault(PricesState.Failed)
        }
    }
}
