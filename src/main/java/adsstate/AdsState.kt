package adsstate

/**
 * The state of a list of ads loaded beside the results (written from SearchBarListController, its
 * one caller): loaded or empty, each telling whether the search had results.
 */
sealed interface AdsState {
    class Success(val hasResults: Boolean) : AdsState
    class Empty(val hasResults: Boolean) : AdsState
}
