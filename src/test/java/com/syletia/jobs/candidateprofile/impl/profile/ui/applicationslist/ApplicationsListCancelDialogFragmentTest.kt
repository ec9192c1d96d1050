/*
 * Shows the applications list's cancel dialog for one application over an app activity, with a
 * candidate signed in, and checks its question text. It then confirms and waits until
 * StubServerApplicationDetails records the cancellation and the dialog is no longer added.
 * Credentials are saved before the dialog is shown and cleared after each test.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist

import android.os.Looper
import android.widget.Button
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import com.fixeads.olxportugal.R
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.JobsApplication
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norravia.fundsexplanation.ui.FundsExplanationActivity
import stubserver.StubServer
import stubserver.StubServerApplicationDetails
import stubserver.StubServerCandidateApplications

/**
 * The applications list's cancel dialog, as the list opens it for one of its applications (over an app
 * activity: the list's own host, CandidateProfileActivity, is not in the build), sends the cancel to the server.
 */
@RunWith(RobolectricTestRunner::class)
class ApplicationsListCancelDialogFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the generated component is read from the application each time it is used.
     */
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    /**
     * Signs out after each test so the saved candidate does not reach later tests.
     */
    @After
    fun signOut() = component.credentialsManager().clearCredentials()

    @Test
    fun confirmingTheDialogCancelsTheApplicationOnTheServer() {
        StubServer.start()
        StubServerCandidateApplications.reset()
        StubServerApplicationDetails.reset()
        // The candidate is signed in before the dialog exists, so its request goes out with
        // credentials.
        component.credentialsManager().saveSignedIn("candidate")
        // Any activity with a support fragment manager can host the dialog.
        val activity = Robolectric.buildActivity(FundsExplanationActivity::class.java).setup().get()

        // The id 501 is the key the server records the cancellation under; the ad and category ids
        // are carried along.
        val dialog = ApplicationsListCancelDialogFragment.newInstance(JobsApplication(adId = "7001", categoryId = "1001", id = "501", title = "Waiter"))
        dialog.show(activity.supportFragmentManager, null)
        // Lets the dialog show before its window is read.
        shadowOf(Looper.getMainLooper()).idle()
        val texts = StartApp.texts(dialog.dialog!!.window!!.decorView)
        assertTrue("texts on screen: $texts", texts.contains("Do you want to cancel this application?"))

        dialog.dialog!!.findViewById<Button>(R.id.confirmButton).performClick()
        // Up to 100 rounds, each advancing the main looper by 50 ms and then sleeping 20 ms, until
        // the cancellation is recorded.
        for (attempt in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (StubServerApplicationDetails.cancelledAt.containsKey("501")) break
            Thread.sleep(20)
        }
        // Checked again after the loop, because the loop may have ended by running out of rounds.
        assertTrue(StubServerApplicationDetails.cancelledAt.containsKey("501"))
        // After confirming, the dialog must no longer be attached to the fragment manager.
        assertTrue(!dialog.isAdded)
    }
}
