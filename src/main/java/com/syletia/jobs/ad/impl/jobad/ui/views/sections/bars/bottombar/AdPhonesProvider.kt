package com.syletia.jobs.ad.impl.jobad.ui.views.sections.bars.bottombar

import com.syletia.jobs.ad.impl.jobad.domain.phones.usecase.GetJobAdPhonesUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The job ad's phone numbers as the call button follows them (written from JobAdViewModel's calls and the
 * buttons' isLoading()): emitLoading shows the wait, fetchPhones loads the numbers through GetJobAdPhonesUseCase.
 */
class AdPhonesProvider(
    private val getJobAdPhonesUseCase: GetJobAdPhonesUseCase,
) {
    private val state = MutableStateFlow<PhonesState>(PhonesState.Idle)

    val uiState: StateFlow<PhonesState>
        get() = state

    suspend fun fetchPhones(adId: String?) {
        state.emit(
            getJobAdPhonesUseCase(adId).fold(
                onSuccess = { PhonesState.Success(it?.phones.orEmpty()) },
                onFailure = { PhonesState.Error },
            ),
        )
    }

    suspend fun emitLoading() {
        state.emit(PhonesState.Loading)
    }

    sealed class PhonesState {
        data object Idle : PhonesState()
        data object Loading : PhonesState()
        data class Success(val phones: List<String>) : PhonesState()
        data object Error : PhonesState()

        fun isLoading() = this == Loading
    }
}
