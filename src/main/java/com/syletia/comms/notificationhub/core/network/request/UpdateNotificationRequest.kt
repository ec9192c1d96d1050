/*
 * Serializable request body with a single boolean read flag.
 */
package com.syletia.comms.notificationhub.core.network.request

import kotlinx.serialization.Serializable

@Serializable
internal data class UpdateNotificationRequest(val read: Boolean)
