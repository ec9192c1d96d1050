package com.norravia.ad.phone

import kotlinx.coroutines.flow.StateFlow

/**
 * The seller's phone numbers of the ad page: loaded when the user asks for them (the call button),
 * kept once loaded, and a failed load (the phone-view limit, a network error) shown once and then
 * cleared.
 */
interface AdPhoneViewModel : ContactView {

    /** The load as the ad page follows it. */
    val phonesState: StateFlow<PhonesState>

    fun loadPhones(adId: String)

    /** Drops a failed load once its error was shown. */
    fun clearError()
}

/** The phone load as the ad page follows it. */
sealed interface PhonesState {
    data object Idle : PhonesState
    data object Loading : PhonesState
    /** The numbers, or why they could not be had. */
    data class Loaded(val result: Result<List<String>>) : PhonesState
    /** A failed load was shown and dropped: the phone button is offered again. */
    data object Cleared : PhonesState
}
