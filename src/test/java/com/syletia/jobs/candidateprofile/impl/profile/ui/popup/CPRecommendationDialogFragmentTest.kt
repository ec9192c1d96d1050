package com.syletia.jobs.candidateprofile.impl.profile.ui.popup

import android.os.Looper
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norravia.useraccounts.profile.ComposeNodes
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
 * The recommendation sheet (no screen in the build opens it yet; shown over an app activity) opens the
 * candidate profile from "Go to my profile"; it is shown expanded and can't be dragged away.
 */
@RunWith(RobolectricTestRunner::class)
class CPRecommendationDialogFragmentTest {

    @Test
    fun goToMyProfileOpensTheCandidateProfile() {
        val activity = Robolectric.buildActivity(FundsExplanationActivity::class.java).setup().get()
        val sheet = CPRecommendationDialogFragment().apply { arguments = bundleOf("event_name" to "jobs_apply") }
        sheet.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        val behavior = (sheet.dialog as BottomSheetDialog).behavior
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.state)
        assertFalse(behavior.isDraggable)
        assertTrue(ComposeNodes.texts().toString(), "Not now" in ComposeNodes.texts())

        ComposeNodes.click("Go to my profile")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("com.syletia.jobs.candidateprofile.open", shadowOf(activity).nextStartedActivity.action)
        assertFalse(sheet.isAdded)
    }
}
