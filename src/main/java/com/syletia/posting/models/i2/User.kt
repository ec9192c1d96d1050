package com.syletia.posting.models.i2

import kotlinx.serialization.Serializable

/** The signed-in user as the posting form fills a new ad from it (UserResponse; written from AddingMapper's reads). */
@Serializable
class User(
    val status: String? = null,
    val name: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val location: Location? = null,
) {
    @Serializable
    class Location(val city: Place? = null, val district: Place? = null, val region: Place? = null)

    /** [radius] in kilometres and [zoom] are the map's around a city. */
    @Serializable
    class Place(val id: Int? = null, val name: String? = null, val radius: Int? = null, val zoom: Int? = null)
}
