package braze

import android.content.Context
import com.braze.Braze
import core.util.UserSession

/**
 * Tracking through Braze, the CRM and push SDK, as the app's start, consent and attribution use it.
 */
interface BrazeTracker2 {
    /** Records that the app was opened. */
    fun track()

    /** Links Braze to the signed-in user, once the SDK is set up. */
    fun start()

    /** Sends the user again after the consent choice changed, so Braze holds the current one. */
    fun refreshConsent()

    /** Braze's device id, handed to the attribution SDK. */
    fun adjustCallback(): String?
}

class BrazeTracker2Impl(
    private val context: Context,
    private val userSession: UserSession,
) : BrazeTracker2 {

    private val braze: Braze
        get() = Braze.getInstance(context)

    override fun track() {
        braze.logCustomEvent("app_opened")
    }

    override fun start() {
        // With no session user id, Braze keeps its anonymous user.
        userSession.userId?.let { braze.changeUser(it) }
    }

    override fun refreshConsent() {
        start()
        braze.requestImmediateDataFlush()
    }

    override fun adjustCallback(): String? = braze.deviceId
}
