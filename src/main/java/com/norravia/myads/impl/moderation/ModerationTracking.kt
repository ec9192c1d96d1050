package com.norravia.myads.impl.moderation

import tracking.TrackingScope
import tracking.putParam

/** The button that the moderation-reason event comes from. */
internal fun TrackingScope.setClickName(clickName: String) = putParam("click_name", clickName)
