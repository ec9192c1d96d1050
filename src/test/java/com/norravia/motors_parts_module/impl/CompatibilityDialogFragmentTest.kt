/*
 * Shows CompatibilityDialogFragment over a bare AppCompatActivity and reads the visible TextView
 * texts of its RecyclerView. Before each read, the list is measured and laid out by hand at 1080
 * by 1920, because a RecyclerView has child views for rows only after a layout pass. The tests
 * cover expanding a vehicle row, closing the dialog, restarting the host activity with the dialog
 * open, and recreating that activity.
 */
package com.norravia.motors_parts_module.impl

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import compatibility.CompatibilityModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The ad's car-parts compatibility dialog, shown as the compatibility widget shows it,
 * lists one collapsed row per vehicle; a tap on a vehicle lists the parts that fit it.
 */
@RunWith(RobolectricTestRunner::class)
class CompatibilityDialogFragmentTest {

    /**
     * Collects texts depth-first in child order. A view that is not VISIBLE contributes nothing,
     * and neither does anything under it.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aVehicleOpensToThePartsThatFitIt() {
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().use { controller ->
            val models = listOf(
                CompatibilityModel("BMW 3 (E90) (2005-2012)", listOf("Front brake disc (320d)", "Front brake disc (330d)")),
                CompatibilityModel("Audi A4 (B8) (2008-2015)", listOf("Front brake disc (2.0 TDI)")),
            )
            val dialog = CompatibilityDialogFragment(models)
            dialog.show(controller.get().supportFragmentManager, "New compatibility dialog")
            // show commits its fragment transaction on the main looper, so the looper runs before
            // the dialog's views are looked up.
            shadowOf(Looper.getMainLooper()).idle()

            val root = dialog.dialog!!.window!!.decorView
            val list = root.findViewById<RecyclerView>(Ids.results_list)
            // The exact 1080 by 1920 pass gives the list its size and makes it create views for
            // its rows.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            // Collapsed state: one text per vehicle, in the order of models.
            assertEquals(listOf("BMW 3 (E90) (2005-2012)", "Audi A4 (B8) (2008-2015)"), texts(list))

            // Clicks the first row, the BMW. After idling, the list is laid out again so the rows
            // that appeared get views.
            list.getChildAt(0).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            // Worked case: the BMW's two parts follow it directly. The Audi stays collapsed, so
            // its single part is absent.
            assertEquals(
                listOf("BMW 3 (E90) (2005-2012)", "Front brake disc (320d)", "Front brake disc (330d)", "Audi A4 (B8) (2008-2015)"),
                texts(list),
            )

            // The title is outside the list, so it is searched from the dialog's decor view.
            assertTrue(texts(root).contains("Compatible vehicles"))
            // After the close click and an idle pass, the fragment is no longer added.
            root.findViewById<View>(Ids.close_button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(dialog.isAdded)
        }
    }

    /** Back on a screen with the dialog open (the app left and returned to), each vehicle is listed once. */
    @Test
    fun aDialogStartedAgainListsEachVehicleOnce() {
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().use { controller ->
            val models = listOf(CompatibilityModel("BMW 3 (E90) (2005-2012)", listOf("Front brake disc (320d)")), CompatibilityModel("Audi A4 (B8) (2008-2015)", listOf("Front brake disc (2.0 TDI)")))
            val dialog = CompatibilityDialogFragment(models)
            dialog.show(controller.get().supportFragmentManager, "New compatibility dialog")
            shadowOf(Looper.getMainLooper()).idle()
            // Moves the host through pause, stop, restart, start and resume with the dialog shown.
            // Afterwards the list must still hold two rows, not each vehicle twice.
            controller.pause().stop().restart().start().resume()
            shadowOf(Looper.getMainLooper()).idle()

            val list = dialog.dialog!!.window!!.decorView.findViewById<RecyclerView>(Ids.results_list)
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            assertEquals(listOf("BMW 3 (E90) (2005-2012)", "Audi A4 (B8) (2008-2015)"), texts(list))
        }
    }

    /** A screen recreated with the dialog open (a rotation) gets it back, as the system recreates it. */
    @Test
    fun anOpenDialogComesBackWhenTheScreenIsRecreated() {
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().use { controller ->
            CompatibilityDialogFragment(listOf(CompatibilityModel("BMW 3 (E90) (2005-2012)", listOf("Front brake disc (320d)"))))
                .show(controller.get().supportFragmentManager, "New compatibility dialog")
            shadowOf(Looper.getMainLooper()).idle()
            // Recreating the activity rebuilds its fragment manager from saved state.
            controller.recreate()
            shadowOf(Looper.getMainLooper()).idle()
            // The restored fragment is found under the same tag and is still a
            // CompatibilityDialogFragment.
            assertTrue(controller.get().supportFragmentManager.findFragmentByTag("New compatibility dialog") is CompatibilityDialogFragment)
        }
    }
}
