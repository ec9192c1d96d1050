package com.norravia.velrafen.data.model

import com.norravia.velrafen.ratings.RatingLevel
import com.norravia.velrafen.score.NewScoreModel

/** A seller's public score and old rating level (written from ScoreRepository and ScoreViewModel). */
data class ScoreModel(val score: NewScoreModel?, val ratings: RatingLevel?)
