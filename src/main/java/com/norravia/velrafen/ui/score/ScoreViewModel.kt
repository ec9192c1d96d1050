/*
 * Holds the score screen state for one uuid, id and fetch section, and keeps it in a
 * SavedStateHandle under a fixed key. On creation it fetches the score only while the state is
 * still Init. A fetch moves the state to Loading, then to Content or Error. The shouldSaveState
 * predicate excludes the Loading state from saving.
 */
package com.norravia.velrafen.ui.score

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.core.android.flow.SavedMutableStateFlow
import com.norravia.velrafen.data.repository.ScoreRepository
import com.norravia.velrafen.ratings.usecase.RatingFetchSection
import com.norravia.velrafen.score.ScoreState
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ScoreViewModel @AssistedInject constructor(
    savedStateHandle: SavedStateHandle,
    private val scoreRepository: ScoreRepository,
    @Assisted("uuid") private val uuid: String,
    @Assisted("id") private val id: String,
    @Assisted private val ratingFetchSection: RatingFetchSection
) : ViewModel() {
    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted("uuid") uuid: String,
            @Assisted("id") id: String,
            ratingFetchSection: RatingFetchSection
        ): ScoreViewModel
    }

    private val stateHolder = SavedMutableStateFlow(
        savedStateHandle = savedStateHandle,
        key = "ScoreViewModel.State",
        initialState = MutableStateFlow<ScoreState>(ScoreState.Init),
        shouldSaveState = ::shouldSaveState
    )
    val state: StateFlow<ScoreState> = stateHolder

    init {
        // A restored state other than Init skips the automatic request, so saved Content or Error
        // is shown as is.
        if (stateHolder.value is ScoreState.Init) fetchScore()
    }

    companion object {
        /**
         * Returns false only for Loading; every other state, including Error, passes the
         * predicate.
         */
        fun shouldSaveState(stateToSave: ScoreState) = stateToSave !is ScoreState.Loading
    }

    /**
     * Each call starts its own coroutine in viewModelScope. The result's score and ratings become
     * Content, and any thrown Throwable is wrapped in Error.
     */
    fun fetchScore() {
        viewModelScope.launch {
            stateHolder.assignValue(ScoreState.Loading)
            try {
                val scoreModel = scoreRepository.getScore(uuid, id, ratingFetchSection)
                stateHolder.assignValue(
                    ScoreState.Content(
                        scoreModel.score,
                        scoreModel.ratings,
                    )
                )
            } catch (e: Throwable) {
                stateHolder.assignValue(ScoreState.Error(e))
            }
        }
    }
}
