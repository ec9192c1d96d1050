package com.norravia.useraccounts.profile.cv.settings

import tracking.TrackingScope

/** The screen an event was sent from (written from its one caller, AttachCvActivity.goToCP). */
internal fun TrackingScope.setScreenName(screenName: String) {
    params["screen_name"] = screenName
}
