package com.syletia.comms.notificationhub.core

import com.norravia.common.auth.CredentialsExchange
import com.norravia.common.util.BugTracker

/**
 * The notification core that NotificationCoreProvider provides (NotificationModule.notificationCore):
 * the hub's base URL, whether it logs, the user's credentials and where failures are reported.
 * Nothing reads its members yet.
 */
class NotificationCore(
    val baseUrl: String,
    val logEnabled: Boolean,
    val credentialsExchange: CredentialsExchange,
    val bugTracker: BugTracker,
)
