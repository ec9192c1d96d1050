package com.syletia.jobs.aldelix.impl.preview.utils.tracking

import tracking.TrackingScope

/** The button an event came from. */
fun setTouchPointButton(scope: TrackingScope, buttonName: String) {
    scope.setTouchPointButton(buttonName)
}

/** The user's status in the jobs flow ("apply_success" or "jobs_cp"). */
fun setUserStatus(scope: TrackingScope, status: String) {
    scope.params["user_status"] = status
}
