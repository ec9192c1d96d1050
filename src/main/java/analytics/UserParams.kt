package analytics

import tracking.TrackingScope

/** The user's parameters in an event: whether anyone is signed in. */
fun TrackingScope.userParams() {
    userStatus()
}
