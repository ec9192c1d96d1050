package com.syletia.olx.monetization.data.model

import kotlinx.serialization.Serializable

/**
 * The kind of a package's feature; UNKNOWN ones get no explanation. Written from its callers
 * (the offerings screen, the variants' features); the entries besides UNKNOWN are chosen.
 */
@Serializable
enum class FeatureType { TOP_AD, HIGHLIGHT, PUSHUP, UNKNOWN }
