/*
 * Serializable action record with a required type and optional subject and URL fields that default
 * to null when absent.
 */
package com.norravia.delivery.orders.domain

import kotlinx.serialization.Serializable

@Serializable
data class Action(
    val type: ActionType,
    val subjectId: String? = null,
    val subjectName: String? = null,
    val relativeUrl: String? = null,
    val url: String? = null,
    val androidUrl: String? = null
)
