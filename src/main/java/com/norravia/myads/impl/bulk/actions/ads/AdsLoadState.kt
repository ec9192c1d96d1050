package com.norravia.myads.impl.bulk.actions.ads

/** The loading state of the ads of a bulk action; an ad starts, and the screen opens, as [LoadingState]. */
sealed interface AdsLoadState {
    data object LoadingState : AdsLoadState

    data object LoadedState : AdsLoadState

    data object ErrorState : AdsLoadState
}
