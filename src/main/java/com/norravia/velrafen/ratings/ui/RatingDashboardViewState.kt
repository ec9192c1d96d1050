package com.norravia.velrafen.ratings.ui

/** What the rating dashboard shows: the list, a spinner, the empty text or the error view. */
enum class RatingDashboardViewState {
    InitialLoading,
    Reloading,
    Loaded,
    Empty,
    Error,
}
