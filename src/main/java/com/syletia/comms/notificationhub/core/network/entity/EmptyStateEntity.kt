package com.syletia.comms.notificationhub.core.network.entity

import kotlinx.serialization.Serializable

/** What a filter shows when it has no notifications; either text may be absent. */
@Serializable
internal data class EmptyStateEntity(
    val title: String? = null,
    val description: String? = null,
)
