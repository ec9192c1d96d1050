package com.syletia.jobs.candidateprofile.impl.profile.ui.popup

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import app.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norravia.fundsexplanation.ui.FundsExplanationActivity

/**
 * The candidate-profile survey dialog (nothing in the tree opens it; shown over an app activity): Send
 * stays off until an answer is chosen, sends it, and then "I want details" opens the candidate profile.
 */
@RunWith(RobolectricTestRunner::class)
class CandidateProfileSurveyDialogFragmentTest {

    /**
     * Depth-first search for the first TextView whose whole text equals the string; Button is a
     * TextView, so buttons are found too.
     */
    private fun find(root: View, text: String): TextView? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun answeringThenAskingForDetailsOpensTheProfile() {
        val profile = "com.syletia.jobs.candidateprofile.open"
        val activity = Robolectric.buildActivity(FundsExplanationActivity::class.java).setup().get()
        val dialog = CandidateProfileSurveyDialogFragment().apply { arguments = bundleOf("username" to "Ana") }
        dialog.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog's own window is searched, not the activity's, since the dialog draws in a
        // separate window.
        val root = dialog.dialog!!.window!!.decorView
        assertTrue(StartApp.texts(root).toString(), "Tell us about Ana" in StartApp.texts(root))
        val send = find(root, "Send")!!
        // Drains the activity's queue of started intents into their actions. Each call consumes
        // them, so the later check only sees intents started after the first check.
        fun started() = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.action }.toList()
        assertFalse(send.isEnabled)

        find(root, "Yes, actively")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(send.isEnabled)
        send.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isAdded)
        assertEquals("Thank you!", find(root, "Thank you!")?.text?.toString())
        assertFalse(profile in started())

        find(root, "I want details")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(profile in started())
        assertFalse(dialog.isAdded)
    }
}
