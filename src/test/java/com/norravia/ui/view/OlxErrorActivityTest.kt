/*
 * Checks the error screen by building it with an OlxError in its intent, then reading and clicking
 * its Compose semantics nodes. open returns a set-up controller, and each test wraps it in use, so
 * the activity is closed when the test's block ends. nodes flattens every Compose root under the
 * decor view. clickButton then finds the retry button by its test tag, invokes its click action
 * and idles the looper, so its effects land before the test checks the result code, the next
 * started activity or isFinishing. The main looper is idled after setup and after each click, so
 * composition and click handling finish before any assertion.
 */
package com.norravia.ui.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The generic error screen, opened through the app with the error in its intent. */
@RunWith(RobolectricTestRunner::class)
class OlxErrorActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Lets Compose's JVM-wide dispatcher run what closing the screen posted, before Robolectric drops it. */
    @After
    fun settle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The error goes in under the extra_error key, and setup takes the activity to the resumed
     * state.
     */
    private fun open(error: OlxError) = Robolectric.buildActivity(
        OlxErrorActivity::class.java,
        Intent(app, OlxErrorActivity::class.java).putExtra("extra_error", error)
    ).setup()

    @Test
    fun showsTheGenericErrorAndItsButtonReturnsOk() {
        open(OlxErrorGeneric()).use { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            val activity = controller.get()
            val nodes = nodes(activity.window.decorView)
            // Flattens the Text property of every node into plain strings. Nodes without text give
            // an empty list.
            val texts = nodes.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            assertTrue("texts: $texts", texts.containsAll(listOf("Something went wrong", "We could not load this page. Please try again.", "Try again")))

            clickButton(nodes)
            // RESULT_OK and finishing together show that the button closed the screen with a
            // result.
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun withARedirectionTheButtonOpensItInsteadOfSettingAResult() {
        // The help link is used only as a redirection intent to compare against, and is never
        // loaded.
        val redirection = Intent(Intent.ACTION_VIEW, Uri.parse("https://help.example/"))
        open(OlxErrorGeneric(redirectionIntent = redirection)).use { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            val activity = controller.get()
            clickButton(nodes(activity.window.decorView))
            // The started intent is read from the application's shadow, and only its data URI is
            // compared.
            assertEquals(redirection.data, shadowOf(app).nextStartedActivity.data)
            // RESULT_CANCELED is the activity's result when none was set, which shows the button
            // did not set RESULT_OK.
            assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun eachErrorKindShowsItsIconTextsAndButton() {
        // Each kind is opened and closed in turn inside the same test.
        for (error in listOf(OlxErrorServer(), OlxErrorMaintenance(), OlxErrorNetwork())) {
            open(error).use { controller ->
                shadowOf(Looper.getMainLooper()).idle()
                val nodes = nodes(controller.get().window.decorView)
                val texts = nodes.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
                // listOfNotNull drops a missing title, description or button text, so a kind
                // without a button is checked only for the texts it has. The remaining resource
                // ids are resolved to strings.
                val expected = listOfNotNull(error.title, error.description, error.buttonText).map { app.getString(it) }
                assertTrue("$error texts: $texts", texts.containsAll(expected))
                // getResourceTypeName fails for an id that is not a resource, and otherwise
                // confirms that the icon is a drawable.
                assertEquals("drawable", app.resources.getResourceTypeName(error.iconResource))
            }
        }
    }

    private fun clickButton(nodes: List<SemanticsNode>) {
        // single() fails if the tag is missing or appears more than once.
        val button = nodes.single { it.config.getOrNull(SemanticsProperties.TestTag) == "OlxErrorRetry" }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Walks the same depth-first order as in the map test and returns every unmerged node.
     */
    private fun nodes(view: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out.add(node)
            node.children.forEach { walk(it) }
        }
        fun walkViews(v: View) {
            if (v is RootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walkViews(v.getChildAt(i))
        }
        walkViews(view)
        return out
    }
}
