/*
 * Drives the category chooser end to end under Robolectric. The stub server is started, the picker
 * contract builds the launch intent, and the activity is set up on the class that intent resolves
 * to. Two labelled clickable Compose nodes are then tapped in turn, and the result is read back
 * through the contract's parseResult. The helpers poll the semantics trees of every root under the
 * window: waitFor repeats a lookup until it yields a value, and node searches each root through
 * all, which flattens a node and its descendants.
 */
package com.norravia.common.category.chooser

import android.os.Looper
import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.StartApp
import category.picker.CategoryPickerContract
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration

/** The category picker's intent opens the chooser on the server's tree; a sub-category is chosen and returned with its parents. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class CategoryChooserActivityTest {

    /**
     * Runs whatever is still queued on the main looper after each test, so posted work doesn't
     * carry into the next one.
     */
    @After
    fun settle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aSubCategoryIsChosenThroughItsParentAndReturnedWithIt() {
        StubServer.start()
        val context = RuntimeEnvironment.getApplication()
        val intent = CategoryPickerContract.createIntent(context, CategoryPickerContract.CategoryPickerInput())
        // The intent is resolved through the package manager and its class is set explicitly
        // before building, so a contract intent that resolves to nothing fails here on the !!.
        val target = context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        Robolectric.buildActivity(CategoryChooserActivity::class.java, intent.setClassName(context, target)).setup().use { controller ->
            val activity = controller.get()
            // Each tap first waits for its node: Sports on the top level, then Bicycles on the
            // level that tap brings up.
            waitFor { node(activity.window.decorView, "Sports") }.let { it.config[SemanticsActions.OnClick].action!!.invoke() }
            waitFor { node(activity.window.decorView, "Bicycles") }.let { it.config[SemanticsActions.OnClick].action!!.invoke() }
            // takeIf turns false into null, so waitFor keeps polling until the activity is
            // finishing.
            waitFor { activity.isFinishing.takeIf { it } }

            val result = CategoryPickerContract.parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)!!
            // The result holds the leaf's id and a parent list with only the top-level id "1".
            assertEquals("87", result.selectedCategory.id)
            assertEquals(listOf("1"), result.parentCategories.map { it.id })
        }
    }

    /**
     * The condition stores each lookup in value as a side effect; if polling ends without a hit,
     * value is still null and an AssertionError is thrown.
     */
    private fun <T : Any> waitFor(get: () -> T?): T {
        var value: T? = null
        StartApp.waitUntil { get().also { value = it } != null }
        return value ?: throw AssertionError("not reached")
    }

    /**
     * Returns the first match over all roots; measureAndLayoutForTest brings a root's semantics up
     * to date before it is searched. A node in the clickable's subtree must have a Text list equal
     * to exactly listOf(label), so a node carrying several text pieces won't match.
     */
    private fun node(view: View, label: String): SemanticsNode? = StartApp.roots(view).firstNotNullOfOrNull { root ->
        root.measureAndLayoutForTest()
        all(root.semanticsOwner.unmergedRootSemanticsNode).firstOrNull { node ->
            node.config.contains(SemanticsActions.OnClick) && all(node).any { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf(label) }
        }
    }

    /**
     * Pre-order, parent before children, so firstOrNull in node picks the outermost matching
     * clickable.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
