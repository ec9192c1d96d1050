/*
 * Shows the ad page's parameters table, description and location widget in a bare
 * ComponentActivity and checks their texts. show sets Compose content and idles the main looper,
 * so the first composition is done before any texts are read. tap walks the Compose semantics
 * tree, invokes an OnClick action directly, then idles again so the recomposed texts can be read.
 * The location test uses the same tap on AdUserMapPositionWidget, which therefore must hold a
 * Compose root.
 */
package com.norravia.ad.ui.widgets

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.runtime.Composable
import android.view.View
import android.view.ViewGroup
import app.StartApp
import com.norravia.design.core.compose.OlxThemeAuto
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The ad page's parameters and description sections: what they show and their show more / show less rule. */
@RunWith(RobolectricTestRunner::class)
class AdSectionsTest {

    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun show(content: @Composable () -> Unit): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { OlxThemeAuto { content() } }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun texts(activity: ComponentActivity) = StartApp.texts(activity.window.decorView)

    /** Taps the clickable element that holds this text. */
    private fun tap(activity: ComponentActivity, text: String) {
        // True when the node or any descendant has exactly this text.
        fun holds(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || node.children.any { holds(it) }
        // Children are searched first, so the deepest clickable node containing the text wins over
        // clickable ancestors.
        fun find(node: SemanticsNode): SemanticsNode? =
            node.children.firstNotNullOfOrNull { find(it) }
                ?: node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && holds(it) }
        // Depth-first over the view tree to the first view that is a Compose root.
        fun root(v: View): RootForTest? =
            v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        // The !! makes the test fail when no Compose root, or no clickable node holding the text,
        // is found.
        val node = find(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)!!
        // Calls the action rather than dispatching a touch, so the node's position on screen does
        // not matter.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun parametersShowFiveRowsUntilShowMoreAndAValuelessParameterReadsYes() {
        // Six labelled items plus one with only a label, seven in all, which is more than the five
        // rows shown collapsed.
        val items = (1..6).map { AdParamsItem("Label $it", "Value $it") } + AdParamsItem("Air conditioning")
        val activity = show { AdParametersTableSection(items) }

        val collapsed = texts(activity)
        // Collapsed: the heading, rows 1 to 5 and the Show more toggle.
        assertTrue(collapsed.containsAll(listOf("SPECIFICATIONS", "Label 1", "Value 1", "Label 5", "Value 5", "Show more")))
        // Row 6 is the first one hidden while collapsed.
        assertFalse(collapsed.contains("Label 6"))

        tap(activity, "Show more")
        val expanded = texts(activity)
        // Expanded: the remaining rows appear, the item without a value reads Yes, and the toggle
        // becomes Show less.
        assertTrue(expanded.containsAll(listOf("Label 6", "Value 6", "Air conditioning", "Yes", "Show less")))

        tap(activity, "Show less")
        assertFalse(texts(activity).contains("Label 6"))
    }

    @Test
    fun theDescriptionIsShownUnderItsHeadingAndAShortOneHasNoToggle() {
        val activity = show {
            // The description text has a <br> between its two lines.
            AdDescription(
                androidx.compose.ui.Modifier,
                "Red bike<br>Barely used",
                onFirstLineOfTextShown = {},
                trackTextHidden = {},
                trackExpanded = {},
                onCopyDescription = {},
            )
        }

        val shown = texts(activity)
        // The heading is the first text on screen.
        assertEquals("DESCRIPTION", shown.first())
        // Both lines end up in a single text string, starting with the first line and ending with
        // the second.
        assertTrue(shown.any { it.startsWith("Red bike") && it.endsWith("Barely used") })
        // Two short lines get no toggle.
        assertFalse(shown.contains("Show more"))
    }

    @Test
    fun theLocationShowsTheCityOverItsDistrictOrElseTheRegionAloneAndTapsReachTheMap() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var taps = 0
        val widget = pl.velvolin.app.ad.views.AdUserMapPositionWidget(activity)
        widget.onClick = { taps++ }
        // Builds a location with ids 1, 2 and 3 for city, district and region; a null city or
        // district leaves that part out.
        fun place(city: String?, district: String?, region: String) = com.norravia.common.data.openapi.AdLocation(
            city?.let { com.norravia.common.data.openapi.IdNamePair(1, it) },
            district?.let { com.norravia.common.data.openapi.IdNamePair(2, it) },
            com.norravia.common.data.openapi.IdNamePair(3, region),
        )
        // Both city and district are present, so both are shown.
        widget.ad = com.norravia.common.data.openapi.Ad(id = "1003", title = "Bike", location = place("Porto", "Foz", "Norte"))
        activity.setContentView(widget)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(activity).containsAll(listOf("Porto", "Foz")))

        // Reassigning ad updates the widget in place; with no city or district only the region
        // remains, and the filter checks that Porto and Foz are gone.
        widget.ad = com.norravia.common.data.openapi.Ad(id = "1004", title = "Desk", location = place(null, null, "Norte"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Norte"), texts(activity).filter { it in listOf("Porto", "Foz", "Norte") })

        // Tapping the region text reaches the widget's onClick exactly once.
        tap(activity, "Norte")
        assertEquals(1, taps)
    }
}
