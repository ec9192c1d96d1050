/*
 * Logs an SMS verification failure event every time and, only when asked, finishes the fragment's
 * host activity.
 */
package app.sms.verification

import androidx.fragment.app.Fragment
import com.norravia.common.util.Tracker2

class SmsVerificationTracker {
    fun trackFailure(shouldFinish: Boolean, fragment: Fragment, tracker: Tracker2) {
        tracker.trackEvent("SMSverification_failed")
        if (shouldFinish) {
            // activity is null when the fragment is detached, and in that case nothing is
            // finished.
            fragment.activity?.finish()
        }
    }
}
