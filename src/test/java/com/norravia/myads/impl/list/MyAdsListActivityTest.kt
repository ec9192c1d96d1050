/*
 * Opens the owner's ads list, and the deactivate screen, through IntentFactory against the local
 * stub server and checks what they show and send. Most tests sign in, open a list type and wait
 * until a known title appears among the decorView's texts. They then click Compose buttons and
 * check the stub's ad statuses, the request bodies it received, the next started activity or the
 * latest dialog. nodes flattens every Compose semantics tree into pre-order pairs of node and
 * texts, and both click and the banner test search those pairs. Two tests skip the screen and
 * instead use the injected pager provider or the tracking flush directly.
 */
package com.norravia.myads.impl.list

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.injection.parts.myAdsPagerProvider
import bulkactions.BulkActionsHistoryEntry
import com.solrarel.clm.clm_android_ninja_base.Ninja
import app.navigation.IntentFactory
import com.norravia.myads.impl.actions.deactivate.DeactivateMyAdActivity
import java.time.Duration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import stubserver.StubServerBulkActions
import stubserver.StubServerMyAds
import stubserver.StubServerTransactions
import stubserver.StubServerTrackingAndExperiments

/** The owner's ads list, opened as the account tab opens it (IntentFactory's my-ads intent). */
@RunWith(RobolectricTestRunner::class)
class MyAdsListActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent
    /**
     * Holds the controllers for tearDown to destroy; open and the deactivate test each add theirs.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        StubServer.start()
        StubServerMyAds.reset()
    }

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        component.credentialsManager().clearCredentials()
        // Runs the tasks still queued on the main looper after the screens are destroyed and the
        // user is signed out.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Builds and resumes the list for one list type, such as "active" or "moderated".
     */
    private fun open(type: String): MyAdsListActivity =
        Robolectric.buildActivity(MyAdsListActivity::class.java, IntentFactory.createMyAdsIntent(app, type))
            .also { screens += it }.setup().get()

    private fun texts(activity: Activity) = StartApp.texts(activity.window.decorView)

    private fun <T> waitFor(get: () -> T?): T? {
        var value: T? = null
        StartApp.waitUntil(Duration.ofMillis(100)) { get().also { value = it } != null }
        return value
    }

    /** The Compose nodes of the screen, in order, with the texts in each. */
    private fun nodes(activity: Activity): List<Pair<SemanticsNode, List<String>>> {
        // Filled in pre-order, with a parent before its children, so firstOrNull finds the
        // outermost match and last finds the deepest one.
        val found = mutableListOf<Pair<SemanticsNode, List<String>>>()
        fun texts(n: SemanticsNode): List<String> =
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }
        fun walkNodes(n: SemanticsNode) {
            // A node's texts include its descendants', so a card's entry lists every text on it.
            found += n to texts(n)
            n.children.forEach { walkNodes(it) }
        }
        fun walkViews(v: View) {
            // A view can be both a Compose root and a ViewGroup, so both checks run.
            if (v is RootForTest) walkNodes(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walkViews(v.getChildAt(i))
        }
        walkViews(activity.window.decorView)
        return found
    }

    /** Clicks the first clickable Compose node (a button, not a card) whose only text is [text]. */
    private fun click(activity: Activity, text: String) {
        // The whole text list must equal [text], so a card that holds the label among other texts
        // does not match. With several ads, the first in tree order wins.
        val node = nodes(activity).firstOrNull { (n, t) -> n.config.getOrNull(SemanticsActions.OnClick) != null && t == listOf(text) }?.first
            ?: throw AssertionError("nothing clickable with \"$text\" in ${texts(activity)}")
        node.config[SemanticsActions.OnClick].action?.invoke()
    }

    @Test
    @Config(qualifiers = "h2000dp") // tall enough for the four active ads
    fun activeListShowsTheUsersActiveAdsFromTheServer() {
        // Without saved credentials the list sends the user to login, as
        // signedOutUserIsSentToLogin shows.
        component.credentialsManager().saveSignedIn("myads")
        val activity = open("active")
        val shown = waitFor { texts(activity).takeIf { "Winter tyres" in it } }
            ?: throw AssertionError("ads not shown: ${texts(activity)}")
        assertTrue(shown.toString(), shown.containsAll(listOf("Road bike", "Oak desk", "Garden cleaning")))
        // These titles are not among the active ads and must not show.
        assertTrue(shown.toString(), "Sofa bed" !in shown && "Camera lens" !in shown)
        // A card's paid refresh names its price (the list asks for it: isFetchRefreshPrice).
        assertTrue(shown.toString(), shown.any { it.startsWith("Refresh 2") && it.endsWith(" €") })
        // The list request names the GetMyAds query and the ACTIVE status.
        assertTrue(StubServer.received.any { "query GetMyAds(" in it.body && "ACTIVE" in it.body })
    }

    /** An ad's Promote opens the VAS choice for that ad. */
    @Test
    fun promoteOpensTheVasChoiceForTheAd() {
        component.credentialsManager().saveSignedIn("myads")
        val activity = open("active")
        waitFor { texts(activity).takeIf { "Road bike" in it } } ?: throw AssertionError("not shown: ${texts(activity)}")

        click(activity, "Promote")
        // The shadow records the start without running it, and nextStartedActivity stays null
        // until then, so waitFor polls.
        val promote = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals("com.syletia.olx.monetization.presentation.promote.PromoteAdActivity", promote?.component?.className)
        // getIntExtra falls back to 0 when the extra is missing, which then fails against 101, the
        // first card's ad.
        assertEquals(101, promote!!.getIntExtra("adId", 0))
    }

    @Test
    fun signedOutUserIsSentToLogin() {
        // No sign-in here, and tearDown clears credentials after each test, so the user is signed
        // out.
        val activity = open("active")
        // The login screen is matched by its intent action, not by its class.
        assertEquals("com.norravia.ciam.login.open", shadowOf(activity).nextStartedActivity?.action)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun deactivatingAnAdFinishesItOnTheServerAndTakesItOffTheList() {
        component.credentialsManager().saveSignedIn("myads")
        val activity = open("active")
        waitFor { texts(activity).takeIf { "Road bike" in it } } ?: throw AssertionError("not shown: ${texts(activity)}")

        click(activity, "Deactivate")
        // If no confirmation appears, the message lists the paths the stub received.
        val dialog = waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
            ?: throw AssertionError("no confirmation; requests: ${StubServer.received.map { it.path }}")
        // Confirms with the dialog's positive button.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Oak desk must still show, so an empty or unloaded list cannot pass as Road bike being
        // removed.
        val gone = waitFor { texts(activity).takeIf { "Road bike" !in it && "Oak desk" in it } }
        assertEquals("FINISHED", StubServerMyAds.ads.first { it.id == 101 }.status)
        assertTrue("still listed: ${texts(activity)}", gone != null)
    }

    @Test
    fun moderatedAdShowsWhyModerationStoppedIt() {
        component.credentialsManager().saveSignedIn("myads")
        val activity = open("moderated")
        waitFor { texts(activity).takeIf { "Replica watch" in it } } ?: throw AssertionError("not shown: ${texts(activity)}")

        click(activity, "Why was this ad stopped?")
        val reason = "The ad breaks the rules on counterfeit goods."
        // The sheet is a dialog, so its texts are read from its own window, not from the
        // activity's.
        val sheet = waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.let { StartApp.texts(it) }?.takeIf { reason in it } }
        assertTrue("sheet: ${ShadowDialog.getLatestDialog()?.window?.decorView?.let { StartApp.texts(it) }}", sheet != null)
        // The reason comes from the ModerationReason query.
        assertTrue(StubServer.received.any { "query ModerationReason(" in it.body })
    }

    @Test
    fun deactivateLinkFinishesTheAdAndClosesTheScreen() {
        component.credentialsManager().saveSignedIn("myads")
        // Opens the deactivate screen directly, with ad id 102 as a string and the ad's title.
        val activity = Robolectric.buildActivity(
            DeactivateMyAdActivity::class.java,
            IntentFactory.createDeactivateMyAdIntent(app, "102", "Oak desk"),
        ).also { screens += it }.setup().get()
        waitFor { texts(activity).takeIf { "Oak desk" in it } } ?: throw AssertionError("not shown: ${texts(activity)}")

        click(activity, "Finish")
        // The status check that follows runs only after the screen is finishing.
        waitFor { activity.takeIf { it.isFinishing } } ?: throw AssertionError("still open: ${texts(activity)}")
        assertEquals("FINISHED", StubServerMyAds.ads.first { it.id == 102 }.status)
    }

    /** The list's pager provider is the bulk actions' one, on their backend: it pages the server's history of bulk actions. */
    @Test
    fun myAdsPagerProviderPagesTheBulkActionsHistory() {
        component.credentialsManager().saveSignedIn("myads")
        // Resets the bulk-actions stub before seeding one FINISH_ADS action with one ad, so the
        // history holds exactly one entry.
        StubServerBulkActions.reset()
        StubServerBulkActions.actions += StubServerBulkActions.BulkAction(
            "bulk-1", "FINISH_ADS", "2026-01-10T12:00:00+01:00", listOf(StubServerBulkActions.Item(101, "Road bike", true, null)),
        )
        // Keeps the collected pages without any UI: presentPagingDataEvent ignores the events,
        // while size and snapshot still read the data.
        val history = object : PagingDataPresenter<BulkActionsHistoryEntry>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<BulkActionsHistoryEntry>) = Unit
        }
        // collectLatest hands each new PagingData to collectFrom and cancels the collection of the
        // previous one.
        val job = MainScope().launch { component.myAdsPagerProvider().bulkActionsHistoryFlow().collectLatest { history.collectFrom(it) } }
        StartApp.waitUntil { history.size > 0 }
        // Stops the collection so it does not run past the test.
        job.cancel()
        // The only entry is the seeded bulk-1.
        assertEquals(listOf("bulk-1"), history.snapshot().items.map { it.id })
    }

    /** After a paid promotion the survey feed asks the satisfaction survey: the list tells tracking the promotion was finished. */
    @Test
    fun afterAPaidPromotionTheListAsksTheSatisfactionSurvey() {
        component.credentialsManager().saveSignedIn("myads")
        // Clears earlier batches, so only this test's flushes can match.
        StubServerTrackingAndExperiments.hydraBatches.clear()
        // Seeds a paid pushup transaction under key 1; the finally block removes it, since this
        // stub is not reset in setUp.
        StubServerTransactions.transactions[1] = StubServerTransactions.Transaction(1, listOf("pushup"), "card", paid = true)
        try {
            val activity = open("active")
            waitFor { texts(activity).takeIf { "Road bike" in it } } ?: throw AssertionError("not shown: ${texts(activity)}")
            // Each flush sends one batch of what tracking holds.
            assertTrue(StartApp.waitUntil { Ninja.flush(); StubServerTrackingAndExperiments.hydraBatches.any { "user_finished_vas" in it.body } })
        } finally {
            StubServerTransactions.transactions.remove(1)
        }
    }

    /**
     * A services ad without specializations (the sfc config promotes them on it) carries the "add specializations"
     * banner: adding opens the ad's edit form; the closed banner stays closed, also on the next opening.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    fun servicesAdWithoutSpecializationsOffersThemUntilTheBannerIsClosed() {
        component.credentialsManager().saveSignedIn("myads")
        val activity = open("active")
        // Waits for the banner's title before counting how many times it shows.
        waitFor { texts(activity).takeIf { "Specializations available" in it } } ?: throw AssertionError("no banner: ${texts(activity)}")
        assertEquals(1, texts(activity).count { it == "Specializations available" }) // the services ad's alone

        // Adding starts the edit form in "edit" mode for ad 103.
        click(activity, "Add specializations")
        val edit = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals("edit", edit?.getStringExtra("mode"))
        assertEquals(103, edit!!.getIntExtra("adId", 0))

        // The banner's close mark: the clickable without text between its title and its button.
        val all = nodes(activity)
        // Equal text lists come in pre-order, so last picks the deepest node, the title itself
        // rather than a wrapper around it.
        val title = all.last { it.second == listOf("Specializations available") }.first.boundsInRoot
        val add = all.last { it.second == listOf("Add specializations") }.first.boundsInRoot
        // Picks a clickable with no text, to the right of the title, whose top lies between 60 px
        // above the title's top and the button's top, all in root pixels. For example, with the
        // title's right at 400 and top at 200 and the button's top at 300, a node at left 500 and
        // top 180 matches.
        all.first { (n, t) -> t.isEmpty() && n.config.getOrNull(SemanticsActions.OnClick) != null && n.boundsInRoot.left > title.right && n.boundsInRoot.top in (title.top - 60f)..add.top }
            .first.config[SemanticsActions.OnClick].action?.invoke()
        // Garden cleaning must still show, so the list itself is still on screen.
        waitFor { texts(activity).takeIf { "Specializations available" !in it && "Garden cleaning" in it } }
            ?: throw AssertionError("banner still shown: ${texts(activity)}")

        // A second screen of the same list in the same test: the banner closed above stays closed
        // here.
        val again = open("active")
        waitFor { texts(again).takeIf { "Winter tyres" in it } } ?: throw AssertionError("not shown: ${texts(again)}")
        assertTrue(texts(again).toString(), "Specializations available" !in texts(again))
    }
}
