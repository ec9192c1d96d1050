package braze

import android.app.Activity

/**
 * The app's Braze link (BrazeTrackerImp): sessions, the Braze user that follows the app's user,
 * push events and the consent attributes.
 */
interface BrazeTracker2 {

    fun openSession(activity: Activity)

    fun changeUser()

    fun subscribePushEvents()

    fun deviceId(): String?

    fun wipeData()

    fun syncUser()

    fun syncConsent()

    /** Starts with the app: push events are tracked and the Braze user is the app's user. */
    fun start() {
        subscribePushEvents()
        syncUser()
    }

    /** The first open after start: makes sure Braze's user is the app's user. */
    fun track() = syncUser()

    /** Braze's device id, which Adjust gets with its attribution. */
    fun adjustCallback(): String? = deviceId()

    /** Consent changed: sends the consent attributes again. */
    fun refreshConsent() = syncConsent()
}
