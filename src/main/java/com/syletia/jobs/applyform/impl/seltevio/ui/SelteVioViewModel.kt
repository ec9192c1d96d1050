/*
 * Drives a job-ad question form through one state flow. It loads the question data for the ad's
 * id, builds new data and an error flag from each answer, then saves the answers under an
 * application id and ends in Finished. The ad and the application id come from the saved state
 * handle, and a missing value throws. Most actions only work while the state is Success, because
 * they read the questions and answers from it.
 */
package com.syletia.jobs.applyform.impl.seltevio.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.data.openapi.Ad
import com.syletia.jobs.applyform.impl.seltevio.domain.usecase.GetSelteVioUseCase
import com.syletia.jobs.applyform.impl.seltevio.domain.usecase.GetErrorStateUseCase
import com.syletia.jobs.applyform.impl.seltevio.domain.usecase.SaveSelteVioAnswersUseCase
import com.syletia.jobs.applyform.impl.seltevio.domain.usecase.SetUserAnswerUseCase
import com.syletia.jobs.applyform.impl.tracking.SelteVioTrackerHelper
import seltevio.SelteVioData
import seltevio.SelteVioUserAnswer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import util.date.ValidatorHelper

class SelteVioViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getSelteVioUseCase: GetSelteVioUseCase,
    private val saveSelteVioAnswersUseCase: SaveSelteVioAnswersUseCase,
    private val getErrorStateUseCase: GetErrorStateUseCase,
    private val setUserAnswerUseCase: SetUserAnswerUseCase,
    private val validatorHelper: ValidatorHelper,
    private val selteVioTrackerHelper: SelteVioTrackerHelper,
) : ViewModel() {

    /**
     * This is read once during construction through the ad getter, so a missing ad fails when the
     * view model is created.
     */
    private val applyFormJobAd = ad

    private val mutableUiState = MutableStateFlow<UiState>(UiState.Loading)

    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    init {
        loadData(false)
    }

    sealed class UiState {
        data class Finished(val isSkipped: Boolean) : UiState()

        data object Loading : UiState()

        data class Success(
            val selteVioData: SelteVioData,
            val isErrorPresent: Boolean = false,
        ) : UiState()

        data object Error : UiState()
    }

    fun isValidNumber(value: Long) = validatorHelper.isAfterYesterday(value)

    fun isValidInt(value: Int) = validatorHelper.isYearNotInPast(value)

    fun isValidText(text: String) = validatorHelper.isShortText(text)

    private val ad
        get() = requireNotNull(savedStateHandle.get<Ad>(PARAM_CP_AD))

    fun getApplicationId() = requireNotNull(savedStateHandle.get<String>(PARAM_APPLICATION_ID))

    fun loadData(isReload: Boolean) {
        viewModelScope.launch {
            // On a reload the current screen stays in place until the result arrives, instead of
            // switching back to Loading.
            if (!isReload) mutableUiState.value = UiState.Loading

            val selteVioData = getSelteVioUseCase.execute(jobId = applyFormJobAd.id)

            // A null result becomes Error. The page view is tracked only after a successful load,
            // so each successful reload tracks it again.
            if (selteVioData != null) {
                mutableUiState.value = UiState.Success(selteVioData = selteVioData)
                trackPageViewed()
            } else {
                mutableUiState.value = UiState.Error
            }
        }
    }

    fun dismissErrors() {
        val uiState = this.uiState.value as? UiState.Success
        // No new state is emitted here, so isErrorPresent in the current Success stays unchanged.
        uiState?.selteVioData?.clearErrors()
    }

    fun sendUserAnswers(sendTracking: Boolean = true) {
        viewModelScope.launch {
            // The Success state is captured before it is replaced by Loading, because the answers
            // are read from it afterwards. Outside Success this call does nothing.
            val uiState = uiState.value as? UiState.Success ?: return@launch
            mutableUiState.value = UiState.Loading

            val selteVioData = saveSelteVioAnswersUseCase.execute(
                applicationId = getApplicationId(),
                answers = uiState.selteVioData.answers,
            )

            if (selteVioData != null) {
                // isSkipped is the inverse of sendTracking. For example, submitAnswers passes
                // false, which gives Finished(isSkipped = true) and no submit tracking.
                mutableUiState.value = UiState.Finished(isSkipped = !sendTracking)
                if (sendTracking) {
                    trackAnswersSubmitted(uiState.selteVioData.answers)
                }
            } else {
                mutableUiState.value = UiState.Error
            }
        }
    }

    fun setUserAnswer(selteVioUserAnswer: SelteVioUserAnswer) {
        viewModelScope.launch {
            val uiState = uiState.value as? UiState.Success

            if (uiState != null) {
                val answers = setUserAnswerUseCase.execute(
                    selteVioUserAnswer = selteVioUserAnswer,
                    questions = uiState.selteVioData.questions,
                    currentUserAnswers = uiState.selteVioData.answers,
                )
                // The error flag is computed from the latest answer alone against the questions,
                // not from every stored answer.
                val isErrorPresent = getErrorStateUseCase.execute(
                    questions = uiState.selteVioData.questions,
                    userAnswer = selteVioUserAnswer,
                )

                // The whole Success state is replaced with the use case's new data, which drops
                // the previous error flag.
                mutableUiState.value =
                    UiState.Success(
                        selteVioData = answers,
                        isErrorPresent = isErrorPresent,
                    )
            }
        }
    }

    /**
     * Skip is tracked first. Errors are then dismissed while the state is still Success. Finally
     * the save coroutine reads that state.
     */
    fun submitAnswers() {
        trackPageExited()
        dismissErrors()
        sendUserAnswers(false)
    }

    private fun trackAnswersSubmitted(answers: List<SelteVioUserAnswer>) {
        selteVioTrackerHelper.trackPopupSend(ad, answers)
    }

    private fun trackPageViewed() {
        selteVioTrackerHelper.trackPopupShown(ad)
    }

    private fun trackPageExited() {
        selteVioTrackerHelper.trackPopupSkip(ad)
    }

    companion object {
        const val PARAM_CP_AD = "cpAd"
        const val PARAM_APPLICATION_ID = "applicationId"
    }
}
