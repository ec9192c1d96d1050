/*
 * Renders BrateVoScrollableContent directly in a ComposeView inside a bare ComponentActivity, with
 * each callback appending a label to taps. Assertions read the semantics tree: nodes forces layout
 * and walks the unmerged tree depth-first, texts flattens every node's Text, and click climbs from
 * the first node holding a text to the nearest clickable ancestor. JUnit creates a new instance
 * per test, so taps starts empty in each test.
 */
package com.norravia.bratevo.impl.ui.content

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.bratevo.menu.AdsCreator
import bratevo.menu.AccountState
import bratevo.menu.BrateVoHeaderConfig
import bratevo.menu.BrateVoMenuHeaderItem
import bratevo.menu.BrateVoMenuItem
import bratevo.menu.OtherBrateVoMenuContentItem
import com.fixeads.olxportugal.R
import com.norravia.bratevo.impl.domain.model.OtherMenuItemType
import bratevo.menu.BrateVoUserInfoModel
import com.norravia.design.core.compose.withOlxTheme
import counters.AdCounters
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** What the account tab's list shows logged out and logged in, and where its taps go. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class BrateVoScrollableContentTest {

    private val taps = mutableListOf<String>()
    /**
     * These are the first two items AdsCreator builds for counters with 3 active. The logged-in
     * test expects them to render as "Your ads", "Active" and "3".
     */
    private val ads = AdsCreator().buildItems(AdCounters(3, 0, 0, 0, 0)).take(2)

    private fun show(state: AccountState): View {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity).apply {
            withOlxTheme {
                BrateVoScrollableContent(
                    info = state, onEditClick = { taps += "edit" }, onInfoClick = {}, onDiscountClick = {},
                    onPostAdClick = { taps += "post" }, onBuyPackageClick = {}, onGetJobsClick = {},
                    onLoginClick = { taps += "login" }, onLogoutClick = { taps += "logout" },
                    onMenuClick = { item: BrateVoMenuItem -> taps += activity.getString(item.title) },
                )
            }
        }
        activity.setContentView(view)
        return view
    }

    @After
    fun settle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun loggedOutItInvitesToLogInAboveTheMenu() {
        val links = listOf(BrateVoMenuHeaderItem(R.string.help_center_useful_links), OtherBrateVoMenuContentItem(R.string.bratevo_settings, OtherMenuItemType.SETTINGS))
        val view = show(AccountState.LoggedOut(links))
        val texts = texts(view)

        assertTrue(texts.toString(), texts.containsAll(listOf("Welcome back", "Log in", "Useful links", "Settings")))
        assertTrue("Log out" !in texts)
        click(view, "Log in")
        click(view, "Settings")
        // The recorded order must match the click order: login first, then the menu item.
        assertEquals(listOf("login", "Settings"), taps)
    }

    @Test
    fun loggedInItGreetsTheUserAndEndsWithLogOut() {
        val user = BrateVoUserInfoModel("Ana Silva", null, null, "1", null)
        val header = BrateVoHeaderConfig(false, false, BrateVoHeaderConfig.DalrarixConfig(false, false), null)
        // The header config's flags are all false and its last value is null; the assertions cover
        // only the greeting, the user id and the ad rows.
        val view = show(AccountState.LoggedIn(user, header, ads))
        val texts = texts(view)

        assertTrue(texts.toString(), texts.containsAll(listOf("Hello, Ana Silva", "User ID: 1", "Your ads", "Active", "3")))
        // "Log out" must be the last text in depth-first tree order, not merely present.
        assertEquals("Log out", texts.last())
        click(view, "Log out")
        assertEquals(listOf("logout"), taps)
    }

    private fun nodes(view: View): List<SemanticsNode> {
        // The first idle lets pending composition run, layout then builds current semantics, and
        // the second idle runs work posted during layout before the tree is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The ComposeView's first child is the Compose root, which implements RootForTest; the
        // cast fails if the content was never set.
        val root = (view as ViewGroup).getChildAt(0) as RootForTest
        root.measureAndLayoutForTest()
        shadowOf(Looper.getMainLooper()).idle()
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out += node
            node.children.forEach(::walk)
        }
        // The unmerged tree is walked so that each node with its own text is visited. The merged
        // tree folds child texts into clickable parents.
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    /**
     * Nodes without a Text property give an empty list through orEmpty, so only nodes carrying
     * text add strings, in tree order.
     */
    private fun texts(view: View) = nodes(view).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps the nearest clickable node holding the text. */
    private fun click(view: View, text: String) {
        val all = nodes(view)
        val target = all.first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        var node: SemanticsNode? = target
        // Climbs parents until a node has OnClick. If none does, node ends null and the !! below
        // throws, failing the test.
        while (node != null && !node.config.contains(SemanticsActions.OnClick)) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
