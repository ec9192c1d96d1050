/*
 * Checks the parts-type filter: with the flag on and the stub server listing category 7 as a parts
 * category, the filter screen shows a "Part type" row. The test opens the row's dialog, picks "All
 * Parts" and checks that the value handed back is "*". The flag and the stub's parts list are
 * shared state; the test sets them before building the screen, and putBack resets them after every
 * test. The class-wide h1500dp qualifier makes the screen tall.
 */
package com.norravia.listing.filters

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import app.StartApp
import com.norravia.common.parameter.ApiParameterField
import com.norravia.common.parameter.ParameterType
import com.norravia.common.parameter.StringApiParameterField
import com.norravia.common.parameter.ValueApiParameterField
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServerCarPartsConfig

/** A car-parts category shows the parts-type row; the part chosen in its tree goes into the filters. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1500dp")
class CarPartsFilterProviderTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun putBack() {
        // Closing the screen writes Compose state; the looper must run Compose's apply notice before the next test clears it.
        shadowOf(Looper.getMainLooper()).idle()
        // Undoes the test's changes to the shared stub list and flag, so later tests see their
        // defaults.
        StubServerCarPartsConfig.partsCategories.remove("7")
        StartApp.setFlag("CARS-46927", false)
    }

    @Test
    fun thePartChosenInThePartTypeRowIsInTheResult() {
        // The flag and the parts category are both set before the screen is built.
        StartApp.setFlag("CARS-46927", true)
        StubServerCarPartsConfig.partsCategories.add("7")
        val search = hashMapOf<String, ApiParameterField>(
            "category_id" to StringApiParameterField("category_id", label = "Category", value = "7"),
            "filter_enum_parts_category" to ValueApiParameterField("filter_enum_parts_category", ParameterType.SELECT),
        )
        Robolectric.buildActivity(AdsFilteringActivity::class.java, AdsFilteringContract.createIntent(app, search)).setup().use { controller ->
            val activity = controller.get()
            // Waits for the row's label, which shows that the screen has taken category 7 as a
            // parts category.
            StartApp.waitUntil { "Part type" in StartApp.texts(activity.window.decorView) }
            // The row's field is found by its editable text "Select" and clicked to open the
            // dialog.
            click(activity.window.decorView) { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Select" }
            var dialog: View? = null
            // The dialog is the last fragment; the loop waits until its window and decor view
            // exist.
            StartApp.waitUntil { dialog = (activity.supportFragmentManager.fragments.lastOrNull() as? DialogFragment)?.dialog?.window?.decorView; dialog != null }
            // The option is searched in the dialog's own view tree, since the dialog draws in a
            // separate window.
            click(dialog!!) { "All Parts" in texts(it) }
            // The chosen part appearing on the main screen shows that the dialog's choice reached
            // the row.
            StartApp.waitUntil { StartApp.nodes(activity.window.decorView).any { "All Parts" in texts(it) } }
            click(activity.window.decorView) { "Apply filters" in texts(it) }
            StartApp.waitUntil { activity.isFinishing }
            val params = AdsFilteringContract.parseResult(Activity.RESULT_OK, shadowOf(activity).resultIntent)!!
            // "All Parts" is handed back as "*".
            assertEquals("*", (params["filter_enum_parts_category"] as ApiParameterField).value)
        }
    }

    /**
     * Gathers the Text and EditableText of the node and of its direct children; a node without
     * editable text adds an empty string.
     */
    private fun texts(node: SemanticsNode) = (listOf(node) + node.children).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } + it.config.getOrNull(SemanticsProperties.EditableText)?.text.orEmpty() }

    private fun click(root: View, match: (SemanticsNode) -> Boolean) {
        var node: SemanticsNode? = null
        // Requires a non-null click action, not only the OnClick key, before the matcher is tried.
        StartApp.waitUntil { node = StartApp.nodes(root).firstOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action != null && match(it) }; node != null }
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
