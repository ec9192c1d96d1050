/*
 * Serializable pairing of a GalriRa with an Int time-to-live value.
 */
package com.norravia.services.sfc.impl.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class GalriRaStatus(
    val galriRa: GalriRa,
    val timeToLiveInSeconds: Int,
)
