/*
 * Bridges the app's tracker interface to the Braze SDK for sessions, user identity, consent
 * attributes and push events. Each call resolves the Braze instance from the context. Opening a
 * session or changing the user also copies the current consent state onto the Braze user. Push
 * events from the subscription are forwarded to the analytics tracker with their campaign and
 * variant ids.
 */
package pl.velvolin.tracker.braze

import analytics.addCampaignId
import analytics.addPlatform
import analytics.addVariantId
import android.app.Activity
import android.content.Context
import braze.BrazeTracker2
import com.braze.Braze
import com.braze.enums.BrazePushEventType
import com.braze.events.BrazePushEvent
import com.norravia.common.util.Tracker2
import com.norravia.onetrust.OneTrustConsentModeProvider
import core.util.UserSession

internal class BrazeTrackerImp(
    private val context: Context,
    private val userSession: UserSession,
    private val tracker: Tracker2,
    private val otGoogleConsent: OneTrustConsentModeProvider
) : BrazeTracker2 {

    /**
     * Looked up on every access rather than held as a field.
     */
    private val braze: Braze
        get() = Braze.getInstance(context)

    override fun openSession(activity: Activity) {
        braze.openSession(activity)
        syncConsent()
    }

    override fun changeUser() {
        // With no session user id Braze keeps its current user, but consent is still synced.
        userSession.userId?.let { braze.changeUser(it) }
        syncConsent()
    }

    override fun subscribePushEvents() {
        braze.subscribeToPushNotificationEvents { handlePushEvent(it) }
    }

    override fun deviceId(): String? {
        return braze.deviceId
    }

    override fun wipeData() {
        // call wipeData() to completely remove all data
        Braze.wipeData(context)
    }

    override fun syncUser() {
        val any = braze.currentUser
        // An absent Braze user counts as an empty id, so any logged-in session with a non-empty id
        // triggers changeUser.
        val currentUserId = any?.userId ?: ""
        if (userSession.isLoggedIn() && userSession.userId != currentUserId) {
            changeUser()
        }
    }

    override fun syncConsent() {
        val consentStats = otGoogleConsent.getConsentState()
        // Without a current Braze user the consent attributes are skipped.
        val currentUser = braze.currentUser ?: return
        currentUser.setCustomUserAttribute("\$google_ad_user_data", consentStats.adUserData)
        currentUser.setCustomUserAttribute(
            "\$google_ad_personalization",
            consentStats.adPersonalisation
        )
    }

    private fun trackPushEvent(event: BrazePushEvent, event_name: String) {
        // Missing keys give null ids, which are passed to the tracker as they are.
        val campaignId = event.notificationPayload.brazeExtras.getString("CAMPAIGN_ID")
        val messageVariantId = event.notificationPayload.brazeExtras.getString("MESSAGE_VARIANT_ID")
        tracker.trackEvent(event_name) {
            addPlatform("Braze")
            addCampaignId(campaignId)
            addVariantId(messageVariantId)
        }
    }

    /**
     * Each push event type maps to its own tracker event name.
     */
    private fun handlePushEvent(event: BrazePushEvent) = when (event.eventType) {
        BrazePushEventType.NOTIFICATION_RECEIVED -> trackPushEvent(event, "pushRcv")
        BrazePushEventType.NOTIFICATION_OPENED -> trackPushEvent(event, "pushOpn")
        BrazePushEventType.NOTIFICATION_DELETED -> trackPushEvent(event, "pushDis")
    }
}
