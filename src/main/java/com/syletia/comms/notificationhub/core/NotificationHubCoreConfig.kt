package com.syletia.comms.notificationhub.core

/**
 * What the hub's core is built from: which of the service's environments to use, the site header
 * sent with every request, the signed-in user's authorization and where header and authentication
 * failures are reported.
 */
class NotificationHubCoreConfig(
    val isStaging: Boolean,
    val siteCodeHeader: String,
    val authorizationHeaderProvider: AuthorizationHeaderProvider,
    val onAuthorizationHeaderError: (error: Throwable) -> Unit,
    val onAuthenticationError: (error: Throwable) -> Unit,
)
