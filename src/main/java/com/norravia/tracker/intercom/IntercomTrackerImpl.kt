/*
 * Connects the app's analytics, session and push plumbing to the Intercom SDK. initialize starts
 * the SDK, logs in an identified or anonymous user, and then registers the listeners. Tracker
 * events go through trackEventAndUpdateCategory, which logs the allowed events with filtered
 * parameters and may set category attributes. Push tokens and Intercom pushes are forwarded to
 * IntercomPushClient, and login, logout and attribute flows keep the Intercom user in step with
 * the session. userId is shared state that identifyUser and logoutUser use to skip repeated logins
 * and logouts.
 */
package com.norravia.tracker.intercom

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import analytics.dispatch.EventDispatcher
import com.solrarel.plush.model.PushExtras
import com.norravia.common.auth.UserSessionEvents
import com.norravia.common.util.Tracker2
import core.util.ExperimentHelper
import core.util.UserSession
import tracking.TrackerEvent
import app.pushevents.PushEventDispatcher
import listeners.AnalyticsListener
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import io.intercom.android.sdk.push.IntercomPushClient
import trackers.IntercomTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

public class IntercomTrackerImpl(
    private val countryCode: String,
    private val experimentHelper: ExperimentHelper,
) : IntercomTracker {

    /**
     * Holds the id last passed to loginIdentifiedUser, and is null while no identified user is
     * logged in.
     */
    public var userId: String? = null

    private val pushClient = IntercomPushClient()
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Lazy, so the experiment is checked once on first use and the result is cached for the
     * tracker's lifetime.
     */
    private val enabledFlag by lazy { isExperimentEnabled() }

    override fun setPhone(phone: String?) {
        // runCatching swallows the IllegalStateException from a failed check, so a disabled
        // experiment or an empty phone quietly does nothing, as does any SDK failure.
        runCatching {
            check(isEnabled())
            check(!phone.isNullOrEmpty())
            val countryCode = countryCode.uppercase()
            // If the number can't be formatted to E.164 for the uppercased country, the raw input
            // is sent unchanged.
            val formattedPhone = PhoneNumberUtils.formatNumberToE164(phone, countryCode) ?: phone
            val userAttributes = UserAttributes.Builder()
                .withPhone(formattedPhone)
                .build()
            Intercom.client().updateUser(userAttributes)
        }
    }

    override fun initialize(
        application: Application,
        userSession: UserSession,
        userSessionEvents: UserSessionEvents,
        tracker: Tracker2,
        trackedEvents: List<String>,
    ) {
        val appId = application.getString(R.string.intercom_app_id)
        val apiKey = application.getString(R.string.intercom_api_key)
        // This has to run before any Intercom.client() call below, because the SDK client is only
        // usable after initialization.
        Intercom.initialize(application, apiKey, appId)
        Intercom.client()
            .setBottomPadding(application.resources.getDimensionPixelOffset(R.dimen.intercom_bottompadding))

        // Logged-in sessions are identified by id and sets userId, while other sessions register
        // as unidentified and leave userId null.
        if (userSession.isLoggedIn) identifyUser(userSession.userId)
        else Intercom.client().loginUnidentifiedUser()

        val segmentationEvents = application.resources.getStringArray(R.array.intercom_segmentation_events)
        registerEventTracking(application, tracker, trackedEvents, segmentationEvents.toList())
        registerPushTokenListener(application)
        registerPushHandler(application)
        registerUserSessionEvents(userSessionEvents)
    }

    public fun isEnabled(): Boolean = enabledFlag

    /**
     * Calling again with the same id does nothing, so repeated login emissions don't trigger
     * repeated SDK logins.
     */
    public fun identifyUser(newUserId: String) {
        if (userId != newUserId) {
            val registration = Registration().withUserId(newUserId)
            Intercom.client().loginIdentifiedUser(registration)
            userId = newUserId
        }
    }

    /**
     * An unidentified session (userId null or empty) is never logged out here.
     */
    public fun logoutUser() {
        if (!userId.isNullOrEmpty()) {
            Intercom.client().logout()
            userId = null
        }
    }

    /**
     * Token additions and refreshes are both sent to Intercom, while token removal and error
     * reports are ignored.
     */
    public fun registerPushTokenListener(application: Application) {
        EventDispatcher.addAnalyticsListener(object : AnalyticsListener {
            override fun onTokenAdded(context: Context, token: String) {
                pushClient.sendTokenToIntercom(application, token)
            }

            override fun onErrorReported(
                stackTrace: String,
                methodName: String,
                errorName: String
            ) {
            }

            override fun onTokenRefreshed(context: Context, token: String) {
                pushClient.sendTokenToIntercom(application, token)
            }

            override fun onTokenRemoved(context: Context, token: String) {
            }
        })
    }

    public fun registerPushHandler(application: Application) {
        PushEventDispatcher.addListener(object : PushEventDispatcher.Listener {
            override fun onPush(pushExtras: PushExtras) = handlePushExtras(application, pushExtras)
        })
    }

    /**
     * Every event from the tracker goes through trackEventAndUpdateCategory, and filtering happens
     * there, not here.
     */
    public fun registerEventTracking(
        context: Context,
        tracker: Tracker2,
        trackedEvents: List<String>,
        segmentationEvents: List<String>
    ) {
        tracker.addEventListener {
            trackEventAndUpdateCategory(trackedEvents, context, segmentationEvents, it)
        }
    }

    public fun trackEventAndUpdateCategory(
        trackedEvents: List<String>,
        application: Context,
        segmentationEvents: List<String>,
        event: TrackerEvent
    ) {
        // Events not in trackedEvents are ignored entirely, so they are neither logged nor used
        // for segmentation.
        if (event.name in trackedEvents) {
            Intercom.client()
                .logEvent(
                    event.name,
                    event.params.filterEventParams(application, event.name)
                )
            event.params.containsKey("cat_l2_name")
            val l2NameEng = event.params["cat_l2_name"]
            // Category attributes are set only when the event is also a segmentation event and its
            // cat_l2_name value has an entry in IntercomCategoryMapping.categoryMap. The
            // attributes are the localized strings from that entry's l1NameRes and l2NameRes.
            if (IntercomCategoryMapping.categoryMap.containsKey(l2NameEng) && (event.name in segmentationEvents)) {
                val mapper = IntercomCategoryMapping.categoryMap[l2NameEng]
                mapper?.let {
                    val userAttributes = UserAttributes.Builder()
                        .withCustomAttribute("l1-name", application.getString(mapper.l1NameRes))
                        .withCustomAttribute("l2-name", application.getString(mapper.l2NameRes))
                        .build()
                    Intercom.client().updateUser(userAttributes)
                }
            }
        }
    }

    /**
     * Runs three separate collectors on the main dispatcher, so login, logout and attribute
     * updates are handled independently, with no ordering between the flows.
     */
    public fun registerUserSessionEvents(userSessionEvents: UserSessionEvents) {
        coroutineScope.launch {
            userSessionEvents.loginFlow.collect {
                identifyUser(it)
            }
        }
        coroutineScope.launch {
            userSessionEvents.logoutFlow.collect {
                logoutUser()
            }
        }
        coroutineScope.launch {
            userSessionEvents.userAttributesFlow.collect {
                updateNameAndEmail(it.name, it.email)
            }
        }
    }

    // Intercom expects push payloads as a plain string map.
    private fun Bundle.toMap(): Map<String, String> = keySet().associateWith { getString(it, "") }

    /**
     * Bundle values that aren't strings become empty strings in the map, and pushes that
     * IntercomPushClient doesn't recognize are left for other listeners.
     */
    private fun handlePushExtras(application: Application, it: PushExtras) {
        val extras = it.pushBundle.toMap()
        if (pushClient.isIntercomPush(extras)) {
            pushClient.handlePush(application, extras)
        }
    }

    /**
     * The result is read only through enabledFlag, and within this class only setPhone acts on it.
     */
    private fun isExperimentEnabled(): Boolean =
        experimentHelper.isEnabled("BUY-3311")

    private fun updateNameAndEmail(name: String?, email: String?) {
        val userAttributes = UserAttributes.Builder()
            .withName(name)
            .withEmail(email)
            .build()
        Intercom.client().updateUser(userAttributes)
    }
}
