package com.norravia.velrafen.score

import com.norravia.velrafen.ratings.RatingLevel

/**
 * The state of a seller's score widget: not fetched yet, fetching, failed, or the score (and the old rating level,
 * when there is one). Written from its callers (ScoreViewModel, ScoreWidget, the ad page's seller section, the user
 * ads screen).
 */
sealed class ScoreState {
    data object Init : ScoreState()

    data object Loading : ScoreState()

    data class Error(val error: Throwable) : ScoreState()

    data class Content(val score: NewScoreModel?, val level: RatingLevel?) : ScoreState()
}
