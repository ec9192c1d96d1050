/*
 * Runs the home feed's carousels and recommended ads through BottomNavigationActivity, with
 * StubServer seeded per test: deals by user id, observed ids and the signed-in state. The tracking
 * test collects action names into heard through a tracker2 listener. Events may be reported off
 * the test thread, so every access to heard is synchronized. The other tests find semantics nodes
 * in the Compose roots, invoke their click actions and read the outcome from started intents or
 * from StubServer's request log. signOut undoes the listener, sign-in, user id and seeded data.
 */
package com.norravia.homefeed.compose

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.injection.parts.tracker2
import app.injection.parts.userNameProvider
import app.injection.parts.userProfileData
import app.navigation.IntentFactory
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
import pl.velvolin.activities.BottomNavigationActivity
import stubserver.StubServer
import stubserver.StubServerListings
import stubserver.StubServerDailyDeals
import tracking.TrackerEvent
import java.time.Duration

/** The home feed's daily deals and observed ads carousels (DailyDealsSectionItem, HomeFeedContentObservedAdsItem) and recommended ads (HomeFeedRecommendedItem) are reported once seen after the loading deadline. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1400dp")
class HomeFeedItemsTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads the application's generated component again rather than keeping
     * a copy.
     */
    private val app get() = (context as BaseApplication).generatedComponent() as AppComponent
    private val heard = ArrayList<String>()
    private val seen = listOf("daily_deals_carousel", "observed_ads_carousel", "recommended_ad_impression")
    /**
     * Adds each event's action name under the same lock that the test's reads take.
     */
    private val listener: (TrackerEvent) -> Unit = { synchronized(heard) { heard += it.actionName } }

    @After
    fun signOut() {
        // Runs after every test, including those that never added the listener or signed in.
        app.tracker2().removeListener(listener)
        app.credentialsManager().clearCredentials()
        app.userNameProvider().setUserId(null)
        StubServerDailyDeals.deals.clear()
        StubServerListings.observedIds.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun seenCarouselAndAdsAreTracked() {
        StubServer.start()
        StartApp.waitUntil(Duration.ZERO) { app.userProfileData().phone != null }
        app.credentialsManager().saveSignedIn("deals")
        app.userNameProvider().setUserId("u-deals")
        // Deals are keyed by the user id set just above, so the feed's deals request for u-deals
        // returns ad 1004.
        StubServerDailyDeals.deals["u-deals"] = listOf("1004")
        // Cleared first, so the observed carousel holds only ad 1003.
        StubServerListings.observedIds.apply { clear(); add("1003") }
        app.tracker2().addListener(listener)
        val controller = Robolectric.buildActivity(BottomNavigationActivity::class.java, IntentFactory.createMainIntent(context)).setup()
        // The Daily deals text appears only once the deals have loaded, so the deadline wait
        // starts from a filled feed.
        StartApp.waitUntil { "Daily deals" in StartApp.texts(controller.get().window.decorView) }
        Thread.sleep(2500) // past the home feed's 2 s loading deadline, kept in the saved state over the recreate
        shadowOf(Looper.getMainLooper()).idle()
        // recreate() builds a new activity instance from the saved state, and main refers to that
        // new instance from here on.
        val main = controller.recreate().get()
        StartApp.waitUntil {
            // Each poll lays out the roots again, so newly composed items have positions before
            // heard is checked.
            StartApp.roots(main.window.decorView).forEach { it.measureAndLayoutForTest() }
            synchronized(heard) { heard.containsAll(seen) }
        }
        main.finish()
        // Checked again after finish so the failure message lists every name heard. Succeeds only
        // if all three names in seen were reported.
        assertTrue("heard: $heard", synchronized(heard) { heard.containsAll(seen) })
    }

    /** A tap on a recommended ad opens its page (the view model's OpenAd event). */
    @Test
    fun tapOpensTheAd() {
        StubServer.start()
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java, IntentFactory.createMainIntent(context)).setup().get()
        var tile: androidx.compose.ui.semantics.SemanticsNode? = null
        StartApp.waitUntil {
            // Uses the merged tree (rootSemanticsNode), so a tile's texts sit on its clickable
            // node. It takes the first such node whose texts include the bike's title.
            tile = StartApp.roots(main.window.decorView).flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.rootSemanticsNode.let(::all) }.firstOrNull { n ->
                n.config.contains(SemanticsActions.OnClick) && n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "City bike, 28 inch" } == true
            }
            tile != null
        }
        tile!!.config[SemanticsActions.OnClick].action!!.invoke()
        var opened: android.content.Intent? = null
        StartApp.waitUntil {
            // Drains the recorded intents one by one until one has the ad-opening action.
            // generateSequence stops at the first null, when none are left.
            opened = generateSequence { shadowOf(main).nextStartedActivityForResult?.intent }.firstOrNull { it.action == "pl.velvolin.activities.AdActivity.open" }
            opened != null
        }
        main.finish()
        // The expected id is looked up in StubServer's ad list by title, so it follows whatever id
        // the seeded ad has.
        assertEquals(stubserver.StubServerListings.ads.first { it.title == "City bike, 28 inch" }.id, opened?.getStringExtra("adId"))
    }

    /** Signed in, the heart on a saved ad of the Observed section removes it (DELETE), it doesn't add it again. */
    @Test
    fun heartOfAnObservedAdRemovesIt() {
        StubServer.start()
        // Ad 1004 is the only observed ad, so the heart found below belongs to it.
        StubServerListings.observedIds.apply { clear(); add("1004") }
        app.credentialsManager().saveSignedIn("observer")
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java, IntentFactory.createMainIntent(context)).setup().get()
        var heart: androidx.compose.ui.semantics.SemanticsNode? = null
        StartApp.waitUntil {
            // Narrows the search to the subtree tagged HOME_FEED_OBSERVED_ADS_LIST. Within it,
            // takes the first clickable node with a child whose content description is favorite.
            heart = StartApp.roots(main.window.decorView).flatMap { it.measureAndLayoutForTest(); all(it.semanticsOwner.unmergedRootSemanticsNode) }
                .firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "HOME_FEED_OBSERVED_ADS_LIST" }?.let(::all)
                ?.firstOrNull { n -> n.config.contains(SemanticsActions.OnClick) && n.children.any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("favorite") } }
            heart != null
        }
        val before = StubServer.received.size
        heart!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Re-read on each call: the non-GET requests to observed-ads after the tap, as "method
        // path" strings.
        val sent = { StubServer.received.drop(before).filter { "observed-ads" in it.path && it.method != "GET" }.map { "${it.method} ${it.path}" } }
        StartApp.waitUntil { sent().isNotEmpty() }
        main.finish()
        // Requires exactly one request, a DELETE for 1004. Any add request, or a second request,
        // fails this equality.
        assertEquals(listOf("DELETE /users/me/observed-ads/1004/"), sent())
    }

    /** The Observed row's tile asks for the ad's photo at a size (its link's "{width}x{height}" filled in). */
    @Test
    fun observedTileAsksForThePhotoAtASize() {
        StubServer.start()
        StubServerListings.observedIds.apply { clear(); add("1004") }
        app.credentialsManager().saveSignedIn("observer")
        // Counted before the activity starts, so photos() covers only this screen's photo
        // requests.
        val asked = StubServer.received.size
        val photos = { StubServer.received.drop(asked).map { it.path }.filter { it.startsWith("/ad/1004/photo") } }
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java, IntentFactory.createMainIntent(context)).setup().get()
        StartApp.waitUntil { StartApp.roots(main.window.decorView).forEach { it.measureAndLayoutForTest() }; photos().isNotEmpty() }
        val texts = StartApp.texts(main.window.decorView)
        main.finish()
        // No requested path may still contain a brace, which would mean the {width}x{height}
        // pattern went out unfilled.
        assertTrue("photos asked: ${photos()}, texts: $texts", photos().isNotEmpty() && photos().none { "{" in it })
    }

    /**
     * Flattens a semantics subtree in pre-order, with the parent before its children.
     */
    private fun all(node: androidx.compose.ui.semantics.SemanticsNode): List<androidx.compose.ui.semantics.SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
