package com.norravia.common.location

/** The level of a chosen location. */
enum class LocationType {
    Region,
    City,
    District,
}
