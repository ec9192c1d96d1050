/*
 * Loads the formatted costs for the ad passed in saved state and moves `state` from Loading to
 * NotSelected, or to Selected if the cache already holds an option for that ad. Any exception
 * while loading completes `irrecoverableFailure` and leaves `state` at Loading. `selectBuyOption`
 * writes the choice to the cache in the background and switches `state` to Selected at once, so it
 * must only run after loading has finished.
 */
package com.norravia.buyoptions

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.data.openapi.Ad
import util.orNull
import java.util.Optional
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import adcosts.FormattedAdCostsUseCase

internal class BuyOptionsScreenViewModelImpl(
    savedStateHandle: SavedStateHandle,
    formattedAdCostsUseCaseOptional: Optional<FormattedAdCostsUseCase>,
    private val selectedBuyOptionCache: SelectedBuyOptionCache
) : ViewModel(), BuyOptionsViewModel {

    /**
     * `requireNotNull` throws while the view model is being constructed if the "ad" entry is
     * absent; the two Boolean flags below behave the same way.
     */
    val ad = requireNotNull(savedStateHandle.get<Ad>("ad"))

    override val state = MutableStateFlow<BuyOptionsScreenState>(BuyOptionsScreenState.Loading)

    // Completed when the buy options could not be loaded.
    override val irrecoverableFailure: CompletableJob = Job()

    val isPhoneAvailable = requireNotNull(savedStateHandle.get<Boolean>("is_phone_available"))

    val isChatAvailable = requireNotNull(savedStateHandle.get<Boolean>("is_chat_available"))

    val touchPointPage: String? = savedStateHandle.get<String>("touch_point_page")

    override val continuations = Channel<BuyOptionsContinuation>()

    init {
        viewModelScope.launch {
            runCatching {
                val useCase = requireNotNull(formattedAdCostsUseCaseOptional.orNull()) {
                    "FormattedAdCostsUseCase is missing"
                }
                // The use case is given `ad.id` converted with `toInt`, while the cache below is
                // keyed by the unconverted `ad.id`.
                val costs = useCase(ad.id.toInt())
                val selectedOption = selectedBuyOptionCache.getSelectedOption(ad.id)
                state.value = when (selectedOption) {
                    null -> BuyOptionsScreenState.NotSelected(costs)
                    else -> BuyOptionsScreenState.Selected(costs, selectedOption)
                }
            }.onFailure {
                // `state` is not changed here, so observers keep seeing Loading.
                irrecoverableFailure.complete()
            }
        }
    }

    override fun selectBuyOption(buyOption: BuyOption) {
        // The cache write runs in its own coroutine, and the state update below does not wait for
        // it.
        viewModelScope.launch {
            selectedBuyOptionCache.setSelectedOption(ad.id, buyOption)
        }
        // `check` throws IllegalStateException if the current state is not Loaded, for example
        // while still Loading; otherwise the loaded costs are kept and only the option changes.
        state.update { current ->
            check(current is BuyOptionsScreenState.Loaded) { "onBuyOptionSelected must not be called while loading" }
            BuyOptionsScreenState.Selected(current.costs, buyOption)
        }
    }
}
