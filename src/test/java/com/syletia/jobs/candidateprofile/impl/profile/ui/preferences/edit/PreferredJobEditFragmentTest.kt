/*
 * Opens the preferred job titles sheet over a plain activity, with the stub server holding the
 * single title Waiter. A title is then added or edited through the child dialog the sheet opens,
 * and the server's saved list is checked. showSheet() waits until Waiter is displayed. Each test
 * then taps Add or a row's last image. enterTitleAndSave() fills in the dialog, confirms, waits
 * for the new title to show in the sheet and taps Save, and the test then waits for the server's
 * roles to change.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.edit

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.StartApp
import app.drawable.IdResources
import com.fixeads.olxportugal.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norravia.fundsexplanation.ui.FundsExplanationActivity
import stubserver.StubServer
import stubserver.StubServerJobPreferences

/**
 * The preferred job titles' sheet (over an app activity: its opener, PreferencesFragment, is out). A title
 * added or edited through its dialog is saved with the profile's others.
 */
@RunWith(RobolectricTestRunner::class)
class PreferredJobEditFragmentTest {

    private lateinit var sheet: PreferredJobEditFragment
    private lateinit var root: View

    private fun showSheet() {
        StubServer.start()
        StubServerJobPreferences.reset()
        StubServerJobPreferences.preferences.roles = listOf("Waiter")
        val activity = Robolectric.buildActivity(FundsExplanationActivity::class.java).setup().get()
        sheet = PreferredJobEditFragment.newInstance(true)
        sheet.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        root = sheet.dialog!!.window!!.decorView
        StartApp.waitUntil { "Waiter" in StartApp.texts(root) }
    }

    /** Types [title] into the title dialog the sheet opened, confirms it, then saves the sheet. */
    private fun enterTitleAndSave(title: String) {
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the test unless exactly one PreferredJobEditDialog is in the sheet's
        // child fragment manager. That only holds after the idle above has run the preceding tap.
        val dialog = sheet.childFragmentManager.fragments.filterIsInstance<PreferredJobEditDialog>().single().dialog!!
        dialog.findViewById<EditText>(R.id.itemEditText).setText(title)
        dialog.findViewById<TextView>(IdResources.confirmButton).performClick()
        StartApp.waitUntil { title in StartApp.texts(root) }
        views(root).last { (it as? TextView)?.text == "Save" }.performClick()
    }

    @Test
    fun anAddedTitleIsSavedWithTheOthers() {
        showSheet()
        views(root).last { (it as? TextView)?.text == "Add" }.performClick()
        enterTitleAndSave("Cook")
        StartApp.waitUntil { roles() == listOf("Waiter", "Cook") }
        assertEquals(listOf("Waiter", "Cook"), StubServerJobPreferences.preferences.roles)
    }

    @Test
    fun anEditedTitleReplacesTheOldOne() {
        showSheet()
        // The first row of the list holds the stored title Waiter. Its last ImageView opens the
        // edit dialog, so the saved list must hold Chef in place of Waiter rather than beside it.
        val row = (views(root).single { it is RecyclerView } as RecyclerView).getChildAt(0)
        views(row).last { it is ImageView }.performClick()
        enterTitleAndSave("Chef")
        StartApp.waitUntil { roles() == listOf("Chef") }
        assertEquals(listOf("Chef"), StubServerJobPreferences.preferences.roles)
    }

    private fun roles() = StubServerJobPreferences.preferences.roles

    /**
     * Lists a view and all its descendants depth first, parents before children. Callers use last
     * on it to take the latest match in layout order, e.g. the Add or Save label.
     */
    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
