package com.syletia.comms.notificationhub.core

import com.syletia.comms.notificationhub.core.domain.NotificationHubRepository
import com.syletia.comms.notificationhub.core.network.NotificationHubServiceImpl

/**
 * The hub's core, built once from its config: the repository that the inbox, the filters, the
 * unread count and the read marks go through, on the hub's service.
 */
class NotificationHubCore(config: NotificationHubCoreConfig) {

    val repository: NotificationHubRepository = NotificationHubServiceImpl(
        isStaging = config.isStaging,
        siteCodeHeader = config.siteCodeHeader,
        authorizationHeaderProvider = config.authorizationHeaderProvider,
        onAuthorizationHeaderError = config.onAuthorizationHeaderError,
        onAuthenticationError = config.onAuthenticationError,
    )
}
