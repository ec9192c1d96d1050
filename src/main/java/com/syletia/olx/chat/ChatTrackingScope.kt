package com.syletia.olx.chat

import tracking.TrackingScope

/* ChatTracker's scope helpers: the scope is passed again as R8 left the calls. */

/** The action taken on a conversation (archive, observe, delete, ...). */
internal fun TrackingScope.trackAction(scope: TrackingScope, action: String) {
    scope.params["action"] = action
}

/** The page the user came from. */
internal fun TrackingScope.setTouchPoint(scope: TrackingScope, touchPoint: String) {
    scope.setTouchPointPage(touchPoint)
}
