/*
 * Adds PreferencesFragment to an activity after seeding the stub job preferences, then reads and
 * clicks views by their text. showTab starts and resets the stub server and applies the test's
 * changes before the fragment is committed, so its first load sees them. One test deletes through
 * the sheet's button and checks the add texts return. The other checks that the location card
 * shows the place and range.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.StartApp
import com.fixeads.olxportugal.R
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.edit.DeletePreferencesDialogFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pl.norravia.fundsexplanation.ui.FundsExplanationActivity
import stubserver.StubServer
import stubserver.StubServerJobPreferences

/**
 * The preferences tab's data-binding form (PreferencesFragment, over an app activity: nothing in the tree
 * opens it) shows the candidate's positions; its delete text opens the delete sheet, and once deleted the cards
 * offer to add them again.
 */
@RunWith(RobolectricTestRunner::class)
class PreferencesFragmentTest {

    private fun showTab(set: StubServerJobPreferences.Preferences.() -> Unit): FundsExplanationActivity {
        StubServer.start()
        StubServerJobPreferences.reset()
        StubServerJobPreferences.preferences.set()
        val activity = Robolectric.buildActivity(FundsExplanationActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, PreferencesFragment()).commitNow()
        return activity
    }

    @Test
    fun deletingFromTheTabEmptiesItsCards() {
        val activity = showTab { roles = listOf("Waiter"); contracts = listOf("full_time") }
        val root = activity.window.decorView
        StartApp.waitUntil { "Waiter" in StartApp.texts(root) }
        // single fails the test if the delete text appears on no view or on more than one.
        views(root).single { (it as? TextView)?.text == "Delete preferences" }.performClick()
        val fm = activity.supportFragmentManager
        // This waits for the dialog itself, not just the fragment, since the button is looked up
        // among the dialog's views.
        StartApp.waitUntil { fm.fragments.any { it is DeletePreferencesDialogFragment && it.dialog != null } }
        fm.fragments.filterIsInstance<DeletePreferencesDialogFragment>().single().dialog!!
            .findViewById<Button>(R.id.deleteButton).performClick()
        StartApp.waitUntil { "Waiter" !in StartApp.texts(root) }
        val texts = StartApp.texts(root)
        assertTrue("texts: $texts", "Add preferred position" in texts && "Delete preferences" !in texts)
    }

    @Test
    fun theLocationCardShowsThePlaceAndItsRange() {
        val root = showTab { location = Triple("Lisboa", 1, 2); locationRange = 10 }.window.decorView
        StartApp.waitUntil { "Lisboa" in StartApp.texts(root) }
        val texts = StartApp.texts(root)
        assertTrue("texts: $texts", "+10 km" in texts && "Add preferred location" !in texts)
    }

    /**
     * Flattens the tree in pre-order: the view first, then every descendant of each child in turn.
     */
    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
