/*
 * Composes OLXExpandableInfoRowV2 into a bare ComponentActivity from CollapsableState(true),
 * clicks the first clickable semantics node, and polls until the legend text appears.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.expandablelist.v2

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.StartApp
import compose.CollapsableState
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The car-parts compatibility card's information row: a tap on its header opens what it holds. */
@RunWith(RobolectricTestRunner::class)
class OLXExpandableInfoRowV2Test {

    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aTapOnTheHeaderShowsTheLegend() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The row gets a section with only a title and no tracking parameters. The legend text
            // checked below comes from the row itself.
            OLXExpandableInfoRowV2(
                section = CollapsableSection(title = "Important information"),
                collapsedState = CollapsableState(true),
                trackingParameters = emptyMap(),
            )
        }
        // Runs the main looper so the composition exists before its semantics are read.
        shadowOf(Looper.getMainLooper()).idle()
        // The header is taken to be the first node in the tree that has a click action.
        StartApp.nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Polls, because the expanded content appears only after recomposition.
        assertTrue(StartApp.waitUntil { "Check that the part fits your car" in StartApp.texts(activity.window.decorView) })
    }
}
