package com.norravia.velrafen.ui.received

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.StartApp
import com.norravia.velrafen.ui.detail.RatingDetailsActivity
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
import org.robolectric.annotation.Config
import stubserver.StubServer

/** The ratings the user received, as the account menu opens the list through IntentFactory. */
@OptIn(ExperimentalComposeUiApi::class)
// A tall screen: the rows come below the score's breakdown, and a lazy list composes only what shows.
@Config(qualifiers = "w360dp-h1400dp")
@RunWith(RobolectricTestRunner::class)
class MyReceivedRatingsActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun settle() {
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
        fun find(node: SemanticsNode): SemanticsNode? {
            val own = node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
            if (own || node.children.any { c -> c.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }) {
                if (node.config.getOrNull(SemanticsActions.OnClick) != null) return node
            }
            return node.children.firstNotNullOfOrNull { find(it) }
        }
        val node = StartApp.roots(activity.window.decorView).firstNotNullOf { find(it.semanticsOwner.unmergedRootSemanticsNode) }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun listsTheReceivedRatingsUnderTheScore() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("ratings")
        val intent = IntentFactory.createReceivedRatingsIntent(app)
        assertEquals(MyReceivedRatingsActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        Robolectric.buildActivity(MyReceivedRatingsActivity::class.java, intent).setup().use { controller ->
            // Two valid ratings (5 and 4 stars): 4.5; the deleted one is listed but not counted. Each row names its rating by
            // the start of its id (the stand-in's ids were no UUIDs, so rows read "Ad received...").
            waitFor(controller.get(), "Ratings received", "4.5 / 5", "2 ratings", "Joana", "Candeeiro de mesa", "Great seller", "Ad 5b2e7c1a...")
        }
        assertEquals(true, StubServer.received.any { it.path.endsWith("/user/me/score/details") && it.query["includeDeletedRatings"] == "true" })
        assertEquals(true, StubServer.received.any { it.path.endsWith("/user/me/receivedRatings") && it.query["offset"] == "0" })
    }

    @Test
    fun aDeletedRatingsLabelOpensItsDetailsWithTheBuyer() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("ratings")
        Robolectric.buildActivity(MyReceivedRatingsActivity::class.java, IntentFactory.createReceivedRatingsIntent(app)).setup().use { controller ->
            val list = controller.get()
            waitFor(list, "Sofia", "DELETED")
            tap(list, "DELETED")
            val opened = shadowOf(list).nextStartedActivity
            assertEquals(RatingDetailsActivity::class.java.name, opened.component?.className)
            Robolectric.buildActivity(RatingDetailsActivity::class.java, opened).setup().use { details ->
                // The row labels carry their values (the rm_*_rating_details_*_label strings).
                waitFor(details.get(), "Buyer: Sofia", "Item sold: Livro de receitas")
            }
        }
        assertEquals(1, StubServer.received.count { it.method == "GET" && it.path.endsWith("/rating/e3c9b2f7-1a8d-4c5e-b6f0-7d4a2e9c8f03") })
    }
}
