/*
 * Opens the candidate profile activity on its applications tab with a signed-in candidate and stub
 * profile and applications, then reads what the view tree shows. The first test checks the warning
 * card's placement against the sort spinner and that its button moves the ViewPager2 to the
 * profile tab. The second lists an application with no employer status and opens the attachment
 * dialog to read its note. The @After step idles, resets the stub applications and signs out, so
 * each test must sign in itself.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.viewpager2.widget.ViewPager2
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.navigation.IntentFactory
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileActivity
import com.syletia.jobs.candidateprofile.impl.profile.ui.CandidateProfileAdapter.CandidateProfileTabs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.StubServerCandidateProfile
import stubserver.StubServerCandidateApplications

/** The applications tab's warning card (ApplicationsStatusBinding) asks for a profile employers can't fully see to be completed; its button goes to the profile tab. */
@RunWith(RobolectricTestRunner::class)
class ApplicationsWarningCardTest {

    /**
     * JUnit makes a new test instance per test and Robolectric a new application, so this is read
     * once per test.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        // Idling first lets work still queued from the test run before the stub data is reset.
        shadowOf(Looper.getMainLooper()).idle()
        StubServerCandidateApplications.reset()
        ((app as BaseApplication).generatedComponent() as AppComponent).credentialsManager().clearCredentials()
    }

    /**
     * Checks the view itself, then, for a ViewGroup, each child in order. A non-group that doesn't
     * match yields null, so the search ends at the first hit in pre-order.
     */
    private fun <T : View> find(v: View, type: Class<T>, test: (T) -> Boolean = { true }): T? =
        if (type.isInstance(v) && test(type.cast(v)!!)) type.cast(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type, test) } }

    @Test
    fun theCardsButtonOpensTheProfileTab() {
        StubServer.start()
        StubServerCandidateApplications.reset()
        // The one status JobApplicationStatus knows: the rows of any other stop the page (setApplicationStatusText gets null).
        StubServerCandidateApplications.applications.forEach { it.employerStatus = "MEETING_SCHEDULED" }
        StubServerCandidateProfile.reset()
        ((app as BaseApplication).generatedComponent() as AppComponent).credentialsManager().saveSignedIn("candidate")
        // The tab index is the enum's ordinal, so reordering CandidateProfileTabs changes which
        // page opens.
        val intent = IntentFactory.createCandidateProfileTabIntent(app, showPage = CandidateProfileTabs.APPLICATIONS_TAB.ordinal)
        Robolectric.buildActivity(CandidateProfileActivity::class.java, intent).setup().use { controller ->
            val root = controller.get().window.decorView
            // The wait's result isn't asserted; the next line asserts and prints the texts seen,
            // which shows what the page held on failure.
            StartApp.waitUntil { "Complete your profile" in StartApp.texts(root) }
            assertTrue("texts on screen: ${StartApp.texts(root)}", "Complete your profile" in StartApp.texts(root))
            // The card sits above the sort order ("Newest first"), not over it
            fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
            val button = find(root, Button::class.java) { it.text == "Go to candidate profile" }!!
            val sort = find(root, android.widget.Spinner::class.java)!!
            // Example: a button at y 300 with height 48 ends at 348, so the spinner must start at
            // 348 or lower on screen.
            assertTrue("card's button ends at ${top(button) + button.height}, sort starts at ${top(sort)}", top(button) + button.height <= top(sort))
            // This is searched again with isShown, so the click goes to a visible button and not
            // to one on a hidden page.
            find(root, Button::class.java) { it.text == "Go to candidate profile" && it.isShown }!!.performClick()
            assertTrue(StartApp.waitUntil { find(root, ViewPager2::class.java)!!.currentItem == CandidateProfileTabs.PROFILE_TAB.ordinal })
        }
    }

    /** A new application (no employer status yet) and an interview without its date are listed, with no raw placeholders. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1000dp")
    fun aNewApplicationAndAnUndatedInterviewAreListed() {
        StubServer.start()
        StubServerCandidateApplications.reset()
        // Only the last stub application loses its employer status; the others keep theirs.
        StubServerCandidateApplications.applications.last().employerStatus = null
        StubServerCandidateProfile.reset()
        ((app as BaseApplication).generatedComponent() as AppComponent).credentialsManager().saveSignedIn("candidate")
        val intent = IntentFactory.createCandidateProfileTabIntent(app, showPage = CandidateProfileTabs.APPLICATIONS_TAB.ordinal)
        Robolectric.buildActivity(CandidateProfileActivity::class.java, intent).setup().use { controller ->
            val root = controller.get().window.decorView
            StartApp.waitUntil { StartApp.texts(root).containsAll(listOf("Waiter", "Driver")) }
            val texts = StartApp.texts(root)
            // The %1$s check catches a format string shown without its argument.
            assertTrue("texts on screen: $texts", texts.containsAll(listOf("Waiter", "Driver", "Interview")) && texts.none { "%1\$s" in it })
            // The attach dialog's note names who processes the CV (it ended in "Part of our group", made from its resource's name)
            find(root, android.widget.TextView::class.java) { it.text.toString() == "Add attachment" && it.isShown }!!.performClick()
            assertTrue(StartApp.waitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true })
            val note = find(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView, android.widget.TextView::class.java) { it.text.startsWith("PDF, DOC or DOCX") }!!
            assertEquals("PDF, DOC or DOCX, up to 5 MB. Your CV is processed by the marketplace's operator under its privacy rules.", note.text.toString())
            org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss()
        }
    }
}
