/*
 * Checks the filters' value chooser: it opens the activity with a colour field through its
 * contract, clicks a value label and then "Apply filters", and reads the selected values from the
 * parsed result. The helpers follow the filter screen's tests: click finds a clickable node by its
 * own or a direct child's text, waitFor polls until a value is non-null, and nodes lays out every
 * root before flattening it. The main looper is idled after each test.
 */
package com.norravia.listing.filters

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.StartApp
import com.norravia.common.parameter.ValueApiParameterField
import com.norravia.common.parameter.ValueModel
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The filters' value chooser, opened by its contract, returns the field with the values picked. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class MultiParamChooserActivityTest {

    /**
     * Robolectric's application, used to build the contract's intent.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * "blue" is already selected, so the tests can tell adding a value apart from clearing the
     * selection.
     */
    private fun field() = ValueApiParameterField(
        key = "filter_enum_color",
        label = "Colour",
        allowedValues = listOf(ValueModel("Red", "red"), ValueModel("Blue", "blue")),
        selectedValues = listOf("blue"),
    )

    @Test
    fun aPickedValueIsAddedToTheFieldsSelection() {
        // The picked "red" is appended after the existing "blue", giving the order blue, red.
        assertEquals(listOf("blue", "red"), choose("Red"))
    }

    @Test
    fun allClearsTheSelection() {
        // "All" empties the selection instead of selecting every value.
        assertEquals(emptyList<String>(), choose("All"))
    }

    /**
     * Each call builds and closes its own activity; the return inside use still closes the
     * controller.
     */
    private fun choose(label: String): List<String> {
        val intent = MultiParamChooserActivity.MultiParamChooserContract.createIntent(app, field())
        Robolectric.buildActivity(MultiParamChooserActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            // The activity's title is taken from the field's label.
            assertEquals("Colour", activity.title)
            click(activity, label)
            click(activity, "Apply filters")
            // takeIf turns false into null, so waitFor keeps polling until the activity is
            // finishing.
            waitFor { activity.isFinishing.takeIf { it } }
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            // The !! fails the test if no field can be parsed from the result.
            val result = MultiParamChooserActivity.MultiParamChooserContract.parseResult(Activity.RESULT_OK, shadowOf(activity).resultIntent)!!
            return result.selectedValues
        }
    }

    /**
     * A node matches when it is clickable and its own text, or a direct child's text, contains the
     * label; the click action is invoked directly.
     */
    private fun click(activity: Activity, label: String) {
        val node = waitFor {
            nodes(activity.window.decorView).firstOrNull { node ->
                node.config.contains(SemanticsActions.OnClick) &&
                    (listOf(node) + node.children).any { label in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * If waitUntil gives up without a non-null value, the AssertionError fails the test.
     */
    private fun <T : Any> waitFor(get: () -> T?): T {
        var value: T? = null
        StartApp.waitUntil { get().also { value = it } != null }
        return value ?: throw AssertionError("not reached")
    }

    /**
     * Each root is measured and laid out first, so the semantics tree is current.
     */
    private fun nodes(view: View): List<SemanticsNode> = StartApp.roots(view).flatMap { root ->
        root.measureAndLayoutForTest()
        all(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * Preorder flattening, with each node before its children.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
