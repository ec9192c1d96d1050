/*
 * Opens the other skills sheet against a server profile seeded with Driving and Cooking. Each test
 * taps the last ImageView of a list row, then the Save text, and waits until the server keeps one
 * skill. openSheet does the shared setup and returns the dialog's decor view. views flattens a
 * view tree so the list, the row icons and Save can be found without ids. The second test taps the
 * icons of rows 0 and 1 before the looper runs, and still expects only Cooking to remain.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.StartApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norravia.fundsexplanation.ui.FundsExplanationActivity
import stubserver.StubServer
import stubserver.StubServerCandidateProfile

/**
 * The other skills' sheet (over an app activity: nothing in the tree opens it, the profile page opens the
 * Compose skills sheet). A skill removed there is gone from the profile once saved.
 */
@RunWith(RobolectricTestRunner::class)
class OtherSkillEditFragmentTest {

    @Test
    fun aRemovedSkillIsSavedAway() {
        val root = openSheet()
        // single throws unless the sheet holds exactly one RecyclerView. Child 0 is the first row
        // laid out, which held Driving, since Cooking is what must survive.
        val row = (views(root).single { it is RecyclerView } as RecyclerView).getChildAt(0)
        // The last ImageView found depth-first in the row is taken as its remove control.
        views(row).last { it is ImageView }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Save is found by its visible text, and the last match in traversal order is clicked.
        views(root).last { (it as? TextView)?.text == "Save" }.performClick()
        StartApp.waitUntil { StubServerCandidateProfile.profile.skills.size == 1 }
        assertEquals(listOf("Cooking"), StubServerCandidateProfile.profile.skills)
    }

    @Test
    fun aSecondRemoveTappedBeforeTheListRedrawsIsIgnored() {
        val root = openSheet()
        val list = views(root).single { it is RecyclerView } as RecyclerView
        // Both clicks happen before the looper runs, so the list has not redrawn after the first
        // removal when the second row is tapped. The assertion below needs the server to end with
        // exactly Cooking.
        views(list.getChildAt(0)).last { it is ImageView }.performClick()
        // This second click goes to whatever view still sits at child 1 from the earlier layout.
        views(list.getChildAt(1)).last { it is ImageView }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        views(root).last { (it as? TextView)?.text == "Save" }.performClick()
        StartApp.waitUntil { StubServerCandidateProfile.profile.skills.size == 1 }
        assertEquals(listOf("Cooking"), StubServerCandidateProfile.profile.skills)
    }

    /**
     * Starts the server, seeds two skills, shows the sheet and drains the looper. It returns once
     * Cooking is rendered in the dialog, so the rows exist before a test reads them.
     */
    private fun openSheet(): View {
        StubServer.start()
        StubServerCandidateProfile.reset()
        StubServerCandidateProfile.profile.skills = listOf("Driving", "Cooking")
        val activity = Robolectric.buildActivity(FundsExplanationActivity::class.java).setup().get()
        val sheet = OtherSkillEditFragment()
        sheet.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is a dialog, so its views hang under the dialog window's decor view rather
        // than the activity's.
        val root = sheet.dialog!!.window!!.decorView
        StartApp.waitUntil { "Cooking" in StartApp.texts(root) }
        return root
    }

    /**
     * Returns v followed by all its descendants in depth-first pre-order. A plain View contributes
     * only itself, because the safe cast yields null and the elvis adds an empty list.
     */
    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
