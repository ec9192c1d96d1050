/*
 * Serializable filter description; icon and empty state default to null when absent from the
 * input.
 */
package com.syletia.comms.notificationhub.core.network.entity

import kotlinx.serialization.Serializable

@Serializable
internal data class NotificationsFilterEntity(
    val type: String,
    val label: String,
    val isDefault: Boolean,
    val icon: String? = null,
    val emptyState: EmptyStateEntity? = null
)
