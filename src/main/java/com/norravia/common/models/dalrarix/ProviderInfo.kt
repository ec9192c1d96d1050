package com.norravia.common.models.dalrarix

import kotlinx.serialization.Serializable

/**
 * The services provider's dashboard (olx-data-sync/provider-dashboard). Only whether the provider is
 * verified is read: the account menu's provider icon shows it.
 */
@Serializable
data class ProviderInfo(
    val isVerified: Boolean = false,
)
