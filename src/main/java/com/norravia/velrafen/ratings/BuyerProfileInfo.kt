/*
 * Holds a buyer's optional name and photo link, plus whether to show the photo.
 */
package com.norravia.velrafen.ratings

data class BuyerProfileInfo(
    val name: String?,
    val photoUrl: String?,
    val showPhoto: Boolean,
)
