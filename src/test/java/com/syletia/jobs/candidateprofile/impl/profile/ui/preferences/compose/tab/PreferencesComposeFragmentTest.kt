package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.compose.tab

import android.os.Looper
import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.StartApp
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.compose.edit.PreferencesOccupancyEditFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norravia.fundsexplanation.ui.FundsExplanationActivity
import stubserver.StubServer
import stubserver.StubServerJobPreferences

/**
 * The candidate's preferences page (PreferencesComposeFragment, over an app activity: its host
 * CandidateProfileActivity and the pager are not in the build). "Add a position" opens the occupancy sheet; a typed
 * position picked there is saved on the server and shows on the page.
 */
@RunWith(RobolectricTestRunner::class)
class PreferencesComposeFragmentTest {

    private lateinit var activity: FundsExplanationActivity

    /** The page with the server's preferences, then its "Add a position" button: the occupancy sheet. */
    private fun openOccupancySheet(): PreferencesOccupancyEditFragment {
        StubServer.start()
        StubServerJobPreferences.reset()
        activity = Robolectric.buildActivity(FundsExplanationActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, PreferencesComposeFragment.create()).commitNow()
        click(activity.window.decorView, "Add a position")
        return waitFor { activity.supportFragmentManager.fragments.filterIsInstance<PreferencesOccupancyEditFragment>().firstOrNull()?.takeIf { it.dialog != null } }
    }

    @Test
    fun aPositionPickedInTheSheetIsSavedAndShownOnThePage() {
        val sheet = openOccupancySheet()
        val sheetView = sheet.dialog!!.window!!.decorView
        type(sheetView, "Waiter")
        click(sheetView, "Waiter")

        waitFor { StubServerJobPreferences.preferences.roles.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Waiter"), StubServerJobPreferences.preferences.roles)
        val texts = waitFor { StartApp.texts(activity.window.decorView).takeIf { "Waiter" in it } }
        assertTrue("texts on the page: $texts", "Add a position" !in texts)
    }

    @Test
    fun aPositionAlreadyChosenIsNotAddedAgain() {
        val sheet = openOccupancySheet()
        val sheetView = sheet.dialog!!.window!!.decorView
        type(sheetView, "Waiter")
        click(sheetView, "Waiter")
        waitFor { StubServerJobPreferences.preferences.roles.takeIf { it.isNotEmpty() } }
        // The sheet's list comes back from the server before the same position is typed again
        waitFor { StartApp.texts(sheetView).takeIf { "Waiter" in it } }

        type(sheetView, "Waiter")
        click(sheetView, "Waiter")
        val texts = waitFor { StartApp.texts(sheetView).takeIf { "Position already added" in it } }
        assertEquals("texts in the sheet: $texts", listOf("Waiter"), StubServerJobPreferences.preferences.roles)
    }

    private fun type(view: View, text: String) {
        val input = waitFor { nodes(view).firstOrNull { it.config.contains(SemanticsActions.SetText) } }
        input.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /** Clicks the last clickable node showing [label] (in the sheet, the suggestion row comes after the chosen chips). */
    private fun click(view: View, label: String) {
        waitFor {
            nodes(view).lastOrNull { node ->
                node.config.contains(SemanticsActions.OnClick) &&
                    tree(node).any { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf(label) }
            }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun <T : Any> waitFor(get: () -> T?): T {
        var got: T? = null
        StartApp.waitUntil { got = get(); got != null }
        return got ?: throw AssertionError("not reached")
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(view: View): List<SemanticsNode> = StartApp.roots(view).flatMap { root ->
        root.measureAndLayoutForTest()
        tree(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun tree(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { tree(it) }
}
