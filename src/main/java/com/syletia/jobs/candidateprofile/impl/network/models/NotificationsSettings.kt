package com.syletia.jobs.candidateprofile.impl.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The candidate's notification settings as `users/me/notifications` returns them (`{"data":{"email":1,"push":0,...}}`,
 * each 1 on or 0 off; written from the dashboard's notifications card, which reads the email and push flags).
 */
@Serializable
class NotificationsSettings(@SerialName("data") val settingsList: Flags? = null) {
    @Serializable
    class Flags(val email: Int? = null, val push: Int? = null)
}
