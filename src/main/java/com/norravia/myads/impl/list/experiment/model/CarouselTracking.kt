package com.norravia.myads.impl.list.experiment.model

import tracking.TrackingScope

/* The parameters of the premium carousel's events, each under its name in snake case. */

/** The screen event that the carousel event belongs to ("my_ads_finished"). */
internal fun TrackingScope.sendEvent(event: String) {
    params["event"] = event
}

/** The carousel's button or answer that the event is about. */
internal fun TrackingScope.putParam(touchPointButton: String) = setTouchPointButton(touchPointButton)
