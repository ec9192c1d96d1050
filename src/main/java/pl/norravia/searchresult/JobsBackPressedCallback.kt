/*
 * Back-press handler that, when the intent carries the jobs-return flag, opens the jobs home
 * screen and finishes the host activity.
 */
package pl.norravia.searchresult

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import app.navigation.IntentFactory

internal class JobsBackPressedCallback(
    private val intent: Intent,
    private val fragment: SearchResultFragment
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        // When the flag is absent, this handler does nothing.
        if (intent.getBooleanExtra("home.return.jobs.action", false)) {
            // Removing the extra lets the redirect happen only once for this intent.
            intent.removeExtra("home.return.jobs.action")
            // The fragment's callback is disabled and removed before the new activity starts, so
            // it stops catching back presses.
            fragment.onBackPressedCallback.isEnabled = false
            fragment.onBackPressedCallback.remove()
            val context = fragment.requireContext()
            fragment.startActivity(IntentFactory.createJobsHomeIntent(context))
            fragment.activity?.finish()
        }
    }
}
