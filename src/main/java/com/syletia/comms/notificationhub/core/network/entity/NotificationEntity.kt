package com.syletia.comms.notificationhub.core.network.entity

import kotlinx.serialization.Serializable

/** One notification of the hub's inbox (api/v1/notifications). */
@Serializable
internal data class NotificationEntity(
    val id: String,
    val title: String,
    val body: String,
    /** Display date as the service formats it. */
    val date: String,
    /** "read" or "unread". */
    val status: String,
    val type: NotificationTypeEntity,
    /** Epoch milliseconds. */
    val createdAt: Long,
    /** The deep link a tap on the notification opens. */
    val url: String,
)

/** The notification's kind, serialized as its plain value, e.g. "price_drop". */
@Serializable
@JvmInline
internal value class NotificationTypeEntity(val value: String)
