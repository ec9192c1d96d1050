package com.norravia.common.util

import analytics.SessionData

/** The session as the accounts service's "st" parameter: the long-lived id, then the current one. */
fun SessionData.toTrackingParam(): String = "$sessionLong:$session"
