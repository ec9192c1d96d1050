/*
 * Serializable set of category strings, so duplicate entries collapse into one.
 */
package com.norravia.velrafen.ratings

import kotlinx.serialization.Serializable

@Serializable
class RatingCategoryData (
    val categories: HashSet<String>
)
