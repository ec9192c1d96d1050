/*
 * Opens the rating dashboard of signed-in user 1001 the way the account tab's ratings item does,
 * then checks the score, the review list, the Negative filter and the link to the improve-rating
 * page. openDashboard clicks the menu item on a bare FragmentActivity and returns the intent that
 * click started; each dashboard test builds the activity from it. waitFor lays the window out
 * before every read, and tap clicks the nearest clickable ancestor of a text. @After signs the
 * user out again.
 */
package com.norravia.velrafen.ratings.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.StartApp
import app.navigation.IntentFactory
import com.norravia.navigation.compose.NavigationItem
import pl.velvolin.activities.BottomNavigationActivity
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.injection.parts.tracker2
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity
import bratevo.menu.RatingsBrateVoMenuContentItem
import com.norravia.bratevo.impl.domain.model.RatingsMenuItemType
import com.norravia.bratevo.impl.ui.handler.ProfileMenuClickHandler
import com.norravia.velrafen.ratings.ImproveRatingActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/** The rating dashboard, as the account tab's rating item opens it (RatingsMenuClickHandler -> RatingDashboardActivity.start). */
@Config(qualifiers = "w360dp-h1400dp")
@RunWith(RobolectricTestRunner::class)
class RatingDashboardActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read on each use; the cast fails if the test application is not a BaseApplication.
     */
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun settle() {
        component.credentialsManager().clearCredentials()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun layout(activity: Activity) {
        val decor = activity.window.decorView
        // Exactly 1080 by 4200 pixels (360 and 1400 times 3), so each poll reads texts from a
        // measured and placed view tree.
        decor.measure(View.MeasureSpec.makeMeasureSpec(360 * 3, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1400 * 3, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, decor.measuredWidth, decor.measuredHeight)
    }

    /** Runs the main looper and lays the screen out until [expected] show and [gone] do not. */
    private fun waitFor(activity: Activity, vararg expected: String, gone: String? = null): List<String> {
        var texts = emptyList<String>()
        // Each poll lays out again and reads afresh. With gone left null, the second test is
        // always true, since a list of strings never holds null, so only expected decides.
        if (StartApp.waitUntil { layout(activity); texts = StartApp.texts(activity.window.decorView); texts.containsAll(expected.toList()) && gone !in texts }) return texts
        throw AssertionError("${expected.toList()} not shown (or $gone shown); shown: $texts")
    }

    /**
     * Depth-first in child order with an exact whole-text match; the first match wins, so a text
     * shown twice always finds the earlier one.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps [text]'s view, or the nearest clickable view holding it. */
    private fun tap(activity: Activity, text: String) {
        var view: View = find(activity.window.decorView, text) ?: throw AssertionError("$text not found")
        // Climbs parents until one is clickable; if none up to the decor view is, the cast fails
        // once the parent is not a View.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        // Runs what the click posted before the caller checks for a started activity.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the account tab's "your rating" item (the old received ratings) of user 1001, as BrateVoContent hands it on. */
    private fun openDashboard(): android.content.Intent {
        StubServer.start()
        component.credentialsManager().saveSignedIn("1001")
        // A bare host activity: the handler needs one to start from, and the intent it starts is
        // read back from its shadow.
        val tab = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val profileLauncher = object : ActivityResultLauncher<Unit>() {
            override fun launch(input: Unit, options: ActivityOptionsCompat?) = Unit
            override fun unregister() = Unit
            // Throws if read, so the test fails should the click path query the launcher's
            // contract.
            override val contract: ActivityResultContract<Unit, *> get() = throw UnsupportedOperationException()
        }
        // Item of type OLD_RECEIVED_RATINGS for user 1001, the same id that was signed in above.
        val item = RatingsBrateVoMenuContentItem(0, RatingsMenuItemType.OLD_RECEIVED_RATINGS, null, "1001")
        component.menuClickHandlerFactory().create(ProfileMenuClickHandler(profileLauncher, component.tracker2()))
            .onMenuItemClick(tab, item) {}
        // Pops the intent the click started; callers pass it straight to buildActivity.
        return shadowOf(tab).nextStartedActivity
    }

    /** From the app's start: the account tab offers "Your rating" (the stand-in shows the user's reviews); a tap opens the dashboard. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    @Test
    fun theAccountTabsYourRatingOpensTheDashboard() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("1001")
        Robolectric.buildActivity(BottomNavigationActivity::class.java, IntentFactory.createMainIntent(app)).setup().use { controller ->
            val main = controller.get()
            // Switches to the account tab through the view model rather than by tapping the bar.
            main.bottomNavigationViewModel.onNavigationItemClicked(NavigationItem.BrateVo)
            // Pre-order list of a node and all its descendants, used to ask whether any of them
            // carries the text.
            fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
            var item: SemanticsNode? = null
            StartApp.waitUntil {
                // Every root is measured and laid out on each poll, so nodes composed after the
                // last scroll show up in this read.
                val nodes = StartApp.roots(main.window.decorView).onEach { it.measureAndLayoutForTest() }.flatMap { StartApp.nodes(it as View) }
                // The deepest clickable node holding the text is the item.
                item = nodes.lastOrNull { n ->
                    n.config.contains(SemanticsActions.OnClick) &&
                        all(n).any { "Your rating" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
                }
                // The ratings section is far down the menu: scroll until it is composed.
                if (item == null) nodes.firstOrNull { it.config.contains(SemanticsActions.ScrollBy) }?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, 600f)
                item != null
            }
            // Runs the item's OnClick directly; checkNotNull reports the screen texts if the wait
            // gave up.
            checkNotNull(item) { "texts on screen: ${StartApp.texts(main.window.decorView)}" }.config[SemanticsActions.OnClick].action!!.invoke()
            var next: android.content.Intent? = null
            // Each poll pops one started intent and keeps it only if it targets
            // RatingDashboardActivity. Intents for other screens are dropped, and the wait goes
            // on.
            StartApp.waitUntil { next = shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == RatingDashboardActivity::class.java.name } ?: next; next != null }
            assertEquals(RatingDashboardActivity::class.java.name, next?.component?.className)
        }
    }

    @Test
    fun showsTheRatingAndReviewsAndLeadsToImprovingIt() {
        Robolectric.buildActivity(RatingDashboardActivity::class.java, openDashboard()).setup().use { controller ->
            val activity = controller.get()
            // great (5), good (4) and bad (1): 3.3 of 5.
            waitFor(activity, "3.3 / 5", "Positive", "Negative", "Reviews", "Loja Lisboa", "Quick and friendly", "Item came late")
            // tap climbs to the clickable container of this text, and the dashboard starts
            // ImproveRatingActivity from it.
            tap(activity, "Feedback from buyers")
            assertEquals(ImproveRatingActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        }
    }

    @Test
    fun theNegativeChipAsksTheServerForNegativeReviewsOnly() {
        Robolectric.buildActivity(RatingDashboardActivity::class.java, openDashboard()).setup().use { controller ->
            val activity = controller.get()
            waitFor(activity, "Quick and friendly", "Item came late")
            // Cleared so the assertion below sees only requests made after the tap.
            StubServer.received.clear()
            tap(activity, "Negative")
            // The positive review leaving the list shows the filtered results replaced the
            // unfiltered ones.
            waitFor(activity, "Item came late", gone = "Quick and friendly")
            // The filter reaches the server as ratingType=negative on the user's feedbacks path.
            assertTrue(StubServer.received.any { it.path.endsWith("/user/1001/feedbacks") && it.query["ratingType"] == "negative" })
        }
    }
}
