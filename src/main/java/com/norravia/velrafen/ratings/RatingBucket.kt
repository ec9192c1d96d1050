/*
 * A score range and its level, parceled by generated code; either bound may be null.
 */
package com.norravia.velrafen.ratings

import android.os.Parcelable

@kotlinx.parcelize.Parcelize
data class RatingBucket(
    val minScore: Float?,
    val maxScore: Float?,
    val level: RatingLevel,
) : Parcelable
