package com.norravia.velrafen.score

/** A seller's score (out of 5). Written from its callers (the ad page's seller section tracks its value). */
data class NewScoreModel(val value: Float, val ratingsCount: Long = 0)
