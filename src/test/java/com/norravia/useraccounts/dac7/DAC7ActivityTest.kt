package com.norravia.useraccounts.dac7

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import com.norravia.useraccounts.profile.ComposeNodes
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The DAC7 data form screen (DAC7Activity). Nothing in the code opens it (the app's DAC7 links,
 * banner and profile card open the web form, Dac7OpenFormActivity), so it is started by its own
 * explicit intent; the form shows the code's own sample data (it has no repository), submit leads on.
 */
@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalComposeUiApi::class)
class DAC7ActivityTest {

    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun formShowsItsSectionsAndSubmitLeadsToTheSuccessScreen() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DAC7Activity::class.java)
        val controller = Robolectric.buildActivity(DAC7Activity::class.java, intent).setup()
        ComposeNodes.await("the form is shown") { "Tax information" in ComposeNodes.texts() }
        assertTrue(ComposeNodes.texts().toString(), "Personal details" in ComposeNodes.texts())
        assertTrue(ComposeNodes.fields().toString(), "John" in ComposeNodes.fields())

        // The submit button is the list's last item: scroll to it, then tap it.
        ComposeNodes.await("the submit button is shown") {
            scrollList()
            "Submit" in ComposeNodes.texts()
        }
        ComposeNodes.click("Submit")
        ComposeNodes.await("the success screen is shown") { "Data sent" in ComposeNodes.texts() }
        controller.pause().stop().destroy()
    }

    private fun scrollList() {
        val roots = mutableListOf<RootForTest>()
        val global = Class.forName("android.view.WindowManagerGlobal")
        @Suppress("UNCHECKED_CAST")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<View>
        fun walkViews(v: View) {
            if (v is RootForTest) roots.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walkViews(v.getChildAt(i))
        }
        views.toList().forEach { walkViews(it) }
        fun walk(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsActions.ScrollToIndex) != null) node
            else node.children.firstNotNullOfOrNull { walk(it) }
        roots.firstNotNullOfOrNull { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
            ?.config?.get(SemanticsActions.ScrollToIndex)?.action?.invoke(5)
    }
}
