/*
 * Serializable placed rating with an id, a deletion flag and the rated ad's details.
 */
package com.norravia.velrafen.data.model

import java.io.Serializable

data class PlacedRatingModel(
    val id: String,
    val deleted: Boolean,
    val adDetails: AdDetailsModel,
) : Serializable
