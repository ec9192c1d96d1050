/*
 * Opens the list of ratings the signed-in user "ratings" has given, through IntentFactory's
 * intent. It taps a row's Show action and builds RatingDetailsActivity from the intent that tap
 * started. Both screens are read through waitFor, which lays out the Compose roots on every poll.
 * The final asserts count the server requests made across both screens.
 */
package com.norravia.velrafen.ui.placed

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.norravia.velrafen.ui.detail.RatingDetailsActivity
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.navigation.IntentFactory
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The ratings the user gave, as IntentFactory opens the list, and one rating's details from its row. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class PlacedRatingsListActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun settle() {
        // Clearing the saved user keeps the sign-in from reaching later tests.
        component.credentialsManager().clearCredentials()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper and lays out the Compose roots (Robolectric draws none) until [expected] show. */
    private fun waitFor(activity: Activity, vararg expected: String): List<String> {
        var texts = emptyList<String>()
        if (StartApp.waitUntil { StartApp.roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }; texts = StartApp.texts(activity.window.decorView); texts.containsAll(expected.toList()) }) return texts
        throw AssertionError("${expected.toList()} not shown; shown: $texts")
    }

    /** Taps the Compose node that holds [text] or has it among its children. */
    private fun tap(activity: Activity, text: String) {
        // A node counts only if it has OnClick and its own text or a direct child's equals the
        // target; otherwise the children are searched depth-first in order.
        fun find(node: SemanticsNode): SemanticsNode? {
            val own = node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
            if (own || node.children.any { c -> c.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }) {
                if (node.config.getOrNull(SemanticsActions.OnClick) != null) return node
            }
            return node.children.firstNotNullOfOrNull { find(it) }
        }
        // Searches the unmerged tree of each Compose root in turn; firstNotNullOf throws when no
        // root holds a match.
        val node = StartApp.roots(activity.window.decorView).firstNotNullOf { find(it.semanticsOwner.unmergedRootSemanticsNode) }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun listsTheGivenRatingsAndOpensOnesDetails() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("ratings")
        val intent = IntentFactory.createPlacedRatingsIntent(app)
        // Checks that the manifest maps the intent to this activity, which buildActivity alone
        // would not test.
        assertEquals(PlacedRatingsListActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        Robolectric.buildActivity(PlacedRatingsListActivity::class.java, intent).setup().use { controller ->
            val list = controller.get()
            waitFor(list, "Your ratings", "1 RATINGS", "Marta", "Mesa de jantar")
            tap(list, "Show")

            // Read straight after tap, whose idle lets the click start the details intent.
            val opened = shadowOf(list).nextStartedActivity
            assertEquals(RatingDetailsActivity::class.java.name, opened.component?.className)
            // The details screen is built from that intent, so whatever the row put into it is
            // what the screen loads.
            Robolectric.buildActivity(RatingDetailsActivity::class.java, opened).setup().use { details ->
                waitFor(details.get(), "Your rating", "Good", "Close")
            }
        }
        // Exactly one GET for rating-0: the details screen loaded the rating once, from the id it
        // received.
        assertEquals(1, StubServer.received.count { it.method == "GET" && it.path.endsWith("/rating/rating-0") })
        // The list's first page was requested at offset 0.
        assertEquals(true, StubServer.received.any { it.method == "GET" && it.path.endsWith("/user/me/placedRatings") && it.query["offset"] == "0" })
    }
}
