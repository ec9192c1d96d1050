/*
 * Holds one chat user's profile and presence as a kotlinx-serializable data class; every property
 * has a default, so keys missing from input decode to those defaults.
 */
package com.norravia.chat.core.models

import com.norravia.chat.core.impl.utils.OffsetDateTimeSerializer
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

/**
 * lastSeen names OffsetDateTimeSerializer because kotlinx.serialization has no built-in serializer
 * for java.time types.
 */
@Serializable
data class ChatUser(
    val id: String = "",
    val uuid: String? = null,
    val name: String? = null,
    val url: String? = null,
    val isOnline: Boolean = false,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val lastSeen: OffsetDateTime? = null,
    val isBusiness: Boolean = false
)
