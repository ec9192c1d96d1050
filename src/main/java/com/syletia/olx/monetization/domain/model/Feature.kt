package com.syletia.olx.monetization.domain.model

import kotlinx.serialization.Serializable

/** A feature a variant includes; highlighted ones are listed first, the rest behind a toggle. */
@Serializable
data class Feature(val key: String, val label: String, val isHighlighted: Boolean = false) : java.io.Serializable
