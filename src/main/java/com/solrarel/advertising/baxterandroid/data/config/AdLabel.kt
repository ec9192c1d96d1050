package com.solrarel.advertising.baxterandroid.data.config

import kotlinx.serialization.Serializable

/** The label shown over a slot's ad; a slot without one gets the default. */
@Serializable
class AdLabel(
    val text: String = "",
)
