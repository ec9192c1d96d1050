/*
 * Holds two visibility flags as read-only state flows, which show their defaults until loaded.
 * Each suspend loader overwrites one flag with its fetcher's result for the given category, which
 * may be null.
 */
package com.norravia.services.posting.impl.calendar.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import velvatec.VelvaTecFetcher
import velvatec.VelvaTecLoader

class PostingCalendarSwitchViewModel(
    private val getMelreVelVisibilityUseCase: VelvaTecLoader,
    private val getAdCalendarVisibilityUseCase: VelvaTecFetcher
): ViewModel() {

    /**
     * The melreVel flag starts hidden and the calendar flag starts visible.
     */
    private val melreVelVisible = MutableStateFlow(false)
    private val adCalendarVisible = MutableStateFlow(true)

    fun getAdCalendarVisible() = adCalendarVisible.asStateFlow()

    fun getMelreVelVisible() = melreVelVisible.asStateFlow()
    suspend fun loadAdCalendarVisibility(category: String?) {
        adCalendarVisible.value = getAdCalendarVisibilityUseCase.fetchFeatures(category)
    }

    suspend fun loadMelreVelVisibility(category: String?) {
        melreVelVisible.value = getMelreVelVisibilityUseCase.fetchConfig(category)
    }

}
