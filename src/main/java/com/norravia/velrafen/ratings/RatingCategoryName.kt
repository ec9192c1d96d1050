/*
 * Serializable map of categories; the view model joins only its values into one string.
 */
package com.norravia.velrafen.ratings

import kotlinx.serialization.Serializable

@Serializable
data class RatingCategoryName (
    val categories:  Map<String,String>
)
