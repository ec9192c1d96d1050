package com.norravia.common.util

/** The event tracker under the name the chat's booking status tracking uses: the same tracker as [Tracker2]. */
typealias BaseTracker = Tracker2
