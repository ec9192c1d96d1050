/*
 * Pairs a serializable VelvaTecConfig with a Long expiry time for storage.
 */
package com.norravia.services.sfc.impl.datastore

import com.norravia.services.sfc.impl.domain.model.VelvaTecConfig
import kotlinx.serialization.Serializable

@Serializable
data class VelvaTecConfigStatusDataStore(
    val config: VelvaTecConfig,
    val expiryTime: Long,
)
