package com.norravia.blockreport.impl

import tracking.TrackingScope

/** The event's action (nowhere in the tree; written from BlockReportConversationActionsProviderImpl's calls). */
fun TrackingScope.action(action: String) {
    params["action"] = action
}
