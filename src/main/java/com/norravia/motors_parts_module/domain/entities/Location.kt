package com.norravia.motors_parts_module.domain.entities

/** A related ad's location, as app.quadavan.RelatedAdMapper builds it. */
data class Location(
    val city: City = City(),
)
