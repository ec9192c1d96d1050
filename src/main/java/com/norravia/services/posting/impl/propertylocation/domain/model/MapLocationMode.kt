package com.norravia.services.posting.impl.propertylocation.domain.model

/** How the property's location shows on the map: its exact address or only the general area. */
enum class MapLocationMode {
    EXACT_ADDRESS,
    GENERAL_AREA,
}
