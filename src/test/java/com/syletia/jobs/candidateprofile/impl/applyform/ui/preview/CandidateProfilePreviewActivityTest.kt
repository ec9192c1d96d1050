/*
 * Two Robolectric tests of CandidateProfilePreviewActivity, fed by StubServerApplyForm. One
 * reaches the screen from ApplicationsListAttachCPDialogFragment's button, resolves the started
 * intent through the package manager, and builds whichever activity it names. The other opens the
 * screen directly from IntentFactory with visibility set to hidden. Each test starts StubServer
 * itself. reset then clears the candidate profile and both apply-form fields, so a cv or
 * visibility set by one test does not reach the other.
 */
package com.syletia.jobs.candidateprofile.impl.applyform.ui.preview

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.navigation.IntentFactory
import app.StartApp
import com.fixeads.olxportugal.R
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.JobsApplication
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.attachments.ApplicationsListAttachCPDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norravia.fundsexplanation.ui.FundsExplanationActivity
import stubserver.StubServer
import stubserver.StubServerCandidateProfile
import stubserver.StubServerApplyForm

/**
 * The attach-profile dialog's preview action (over an app activity: the applications list's host is not in
 * the build) opens the preview screen through the manifest, which shows the candidate's own profile from the server.
 */
@RunWith(RobolectricTestRunner::class)
class CandidateProfilePreviewActivityTest {

    @After
    fun reset() {
        StubServerCandidateProfile.reset()
        StubServerApplyForm.cv = null
        StubServerApplyForm.visibility = null
    }

    @Test
    fun previewActionOpensTheCandidatesProfile() {
        StubServer.start()
        // The server returns this body as the candidate's CV; only its fileName, my-cv.pdf, is
        // checked later, on screen.
        StubServerApplyForm.cv = """{"id":"tf9","fileName":"my-cv.pdf","filePath":"x","fileType":"","createdAt":"2024-01-01T00:00:00Z"}"""
        val host = Robolectric.buildActivity(FundsExplanationActivity::class.java).setup().get()
        val dialog = ApplicationsListAttachCPDialogFragment.newInstance(JobsApplication(adId = "7001", categoryId = "1001", id = "501", title = "Waiter"))
        // show() commits its transaction asynchronously, so the next line idles the main looper
        // before the dialog's views are looked up.
        dialog.show(host.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()

        // The click on attachCp_binding_1 starts the preview; dialog!! fails the test if the
        // dialog was not created.
        dialog.dialog!!.findViewById<View>(R.id.attachCp_binding_1).performClick()
        val intent = shadowOf(host).nextStartedActivity
        // Resolved through the package manager, so the manifest decides the target; the next line
        // checks that it is the preview activity.
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(CandidateProfilePreviewActivity::class.java.name, target)

        // Builds the class the manifest chose instead of naming CandidateProfilePreviewActivity;
        // asSubclass gives buildActivity an Activity type.
        val preview = Robolectric.buildActivity(Class.forName(target).asSubclass(Activity::class.java), intent).setup().get()
        // Polls the views' texts until the CV file name appears.
        assertTrue(StartApp.waitUntil { "my-cv.pdf" in StartApp.texts(preview.window.decorView) })
        assertEquals(View.VISIBLE, preview.findViewById<View>(R.id.cp_preview_content).visibility)
    }

    @Test
    fun anEmployerGetsNoProfileTheCandidateHid() {
        StubServer.start()
        StubServerApplyForm.visibility = "hidden"
        val intent = IntentFactory.createCandidatePreviewIntent(RuntimeEnvironment.getApplication(), "501", false)
        val preview = Robolectric.buildActivity(CandidateProfilePreviewActivity::class.java, intent).setup().get()
        // Asked of the activity's own ViewModelStore, so an instance the activity already holds
        // for this class under the default key is returned rather than a new one.
        val viewModel = ViewModelProvider(preview)[CPPreviewViewModel::class.java]
        // Waits for NotVisible, the state expected once the profile's visibility is hidden.
        assertTrue(StartApp.waitUntil { viewModel.stateLiveData.value == CPPreviewViewModel.PreviewState.NotVisible })
        // Drains posted main-thread work, so the views reflect the state before their visibility
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, preview.findViewById<View>(R.id.cp_preview_inactive).visibility)
        // When hidden, the inactive view shows and the content view is GONE, the opposite of the
        // first test's VISIBLE content.
        assertEquals(View.GONE, preview.findViewById<View>(R.id.cp_preview_content).visibility)
    }
}
