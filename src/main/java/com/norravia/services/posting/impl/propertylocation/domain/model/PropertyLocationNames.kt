package com.norravia.services.posting.impl.propertylocation.domain.model

/** The location modes as the services config and the posted ad name them (their toString()). */
enum class PropertyLocationNames {
    EXACT,
    GENERAL,
}
