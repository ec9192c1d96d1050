/*
 * Opens PartsDialogFragment over a bare AppCompatActivity with the app's parts repository and
 * StubServer. One test submits a part number through the input field's search action and expects
 * the dialog's unhappy layout to show a not-found message. The other test recreates the host
 * activity and expects the dialog to be restored under its tag. Both tests poll with
 * StartApp.waitUntil, because the dialog and its results appear only after posted work runs.
 */
package com.norravia.motors_parts_module.impl

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.StartApp
import com.fixeads.olxportugal.R
import com.norravia.motors_parts_module.impl.domain.entities.Part
import com.norravia.motors_parts_module.impl.infrastructure.repository.RepositoryProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** A number the parts service doesn't know (its 404) says so in the dialog, not that the search failed. */
@RunWith(RobolectricTestRunner::class)
class PartsDialogFragmentTest {

    @Test
    fun anUnknownNumberIsNotFound() {
        StubServer.start()
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().use { controller ->
            val dialog = PartsDialogFragment.newInstance(RepositoryProvider.getPartsRepository(), false, Part()) {}
            dialog.show(controller.get().supportFragmentManager, "New parts dialog")
            // show commits asynchronously, so the test polls for the dialog object before using
            // its views.
            assertTrue(StartApp.waitUntil { dialog.dialog != null })
            val root = dialog.dialog!!.window!!.decorView
            // Sets "ZZ999" and fires IME_ACTION_SEARCH on the field, as the keyboard's search key
            // would.
            root.findViewById<EditText>(R.id.edit_input_field).apply { setText("ZZ999") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            // The unhappy layout turns visible once the failed lookup is handled.
            assertTrue(StartApp.waitUntil { root.findViewById<View>(R.id.layoutUnhappy).visibility == View.VISIBLE })
            assertEquals("No part found for this number", root.findViewById<TextView>(R.id.textview_unhappy).text.toString())
        }
    }

    /** A screen recreated with the dialog open (a rotation) gets it back, as the system recreates it. */
    @Test
    fun anOpenDialogComesBackWhenTheScreenIsRecreated() {
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().use { controller ->
            PartsDialogFragment.newInstance(RepositoryProvider.getPartsRepository(), false, Part()) {}
                .show(controller.get().supportFragmentManager, "New parts dialog")
            // Waits until the fragment is committed before recreating, so there is a fragment to
            // restore.
            assertTrue(StartApp.waitUntil { controller.get().supportFragmentManager.findFragmentByTag("New parts dialog") != null })
            controller.recreate()
            // The cast to PartsDialogFragment? gives null while no fragment is found, so polling
            // continues until the restored fragment has its dialog.
            assertTrue(StartApp.waitUntil { (controller.get().supportFragmentManager.findFragmentByTag("New parts dialog") as PartsDialogFragment?)?.dialog != null })
        }
    }
}
