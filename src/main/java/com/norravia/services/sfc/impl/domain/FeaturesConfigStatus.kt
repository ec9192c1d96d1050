package com.norravia.services.sfc.impl.domain

/** What a 404 from the sfc service means: the categories' config, or an ad's, is gone. */
enum class FeaturesConfigStatus {
    REMOVE_SFC_CONFIG,
    REMOVE_SFC_AD_CONFIG,
}
