/*
 * Turns consent broadcasts into calls on a shared set of consent listeners. Each broadcast's
 * action names a cookie category, and its "OTT_EVENT_STATUS" int extra gives the status. Both are
 * decoded, and the pair is passed to every listener the session supplies. dispatchCurrentStatuses
 * reads each category's status straight from the SDK instead and sends the same calls. Broadcasts
 * arrive only between register and unregister, and all parse and registration errors go to the bug
 * tracker instead of being thrown.
 */
package com.norravia.onetrust

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.norravia.common.util.BugTracker
import tracking.TrackerSession

class CookieConsentReceiver(
    private val bugTracker: BugTracker,
    private val initializers: TrackerSession<Set<ConsentListener>>,
    private val oneTrustManager: OneTrustManager
) {
    /**
     * Both parses run inside try blocks, so a malformed broadcast is reported and never crashes
     * the receiver.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // A missing or unknown action gives null, and then no listener is told anything about
            // the broadcast.
            val cookieGroup = try {
                CookieCategory.fromValue(requireNotNull(intent?.action))
            } catch (e: Throwable) {
                bugTracker.recordException(
                    OneTrustConsentException(
                        "Consent group not found or null: ${intent?.action}",
                        e
                    )
                )
                null
            }

            // A bad status still lets a known category through, as NOT_COLLECTED. For example, a
            // missing extra reads as -1, and if fromValue throws or returns null for it, listeners
            // receive NOT_COLLECTED.
            val eventResponse = try {
                val status = ConsentStatus.fromValue(requireNotNull(intent).getEventStatus())
                requireNotNull(status)
            } catch (e: Throwable) {
                val error = "Consent status couldn't be recognized: ${intent?.getEventStatus()}"
                bugTracker.recordException(OneTrustConsentException(error, e))
                ConsentStatus.NOT_COLLECTED
            }

            cookieGroup?.also { notifyListeners(it, eventResponse) }
        }
    }

    private fun notifyListeners(category: CookieCategory, status: ConsentStatus) {
        initializers.get().forEach { tracker ->
            tracker.onCategoryConsent(category, status)
        }
    }

    /**
     * Reads the SDK's stored status synchronously. Any exception or null result becomes NOT_GIVEN,
     * unlike the broadcast path, which falls back to NOT_COLLECTED.
     */
    private fun getConsentStatus(category: CookieCategory): ConsentStatus {
        val status = runCatching {
            requireNotNull(ConsentStatus.fromValue(oneTrustManager.sdk.getConsentStatusForGroupId(category.value)))
        }
        return status.getOrDefault(ConsentStatus.NOT_GIVEN)
    }

    /**
     * -1 is returned when the extra is absent.
     */
    private fun Intent.getEventStatus() = getIntExtra("OTT_EVENT_STATUS", -1)

    /**
     * Sends one notification per category, in enum declaration order, whether or not anything has
     * changed.
     */
    fun dispatchCurrentStatuses() {
        CookieCategory.entries
            .map { it to getConsentStatus(it) }
            .forEach { (category, status) -> notifyListeners(category, status) }
    }

    /**
     * Only the category values are added to the filter, so no other action reaches the receiver.
     * RECEIVER_NOT_EXPORTED keeps other apps from delivering to it.
     */
    fun register(activity: AppCompatActivity) {
        try {
            val filterIntentActions = IntentFilter()
            CookieCategory.entries.forEach { category ->
                filterIntentActions.addAction(category.value)
            }
            ContextCompat.registerReceiver(
                activity,
                receiver,
                filterIntentActions,
                Context.RECEIVER_NOT_EXPORTED
            )
        } catch (e: Throwable) {
            bugTracker.recordException(OneTrustConsentException("cannot register receiver", e))
        }
    }

    /**
     * Errors are ignored, including the one Android throws when the receiver was never registered.
     */
    fun unregister(activity: AppCompatActivity) {
        try {
            activity.unregisterReceiver(receiver)
        } catch (_: Throwable) {
        }
    }
}
