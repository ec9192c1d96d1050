/*
 * Starts the main bottom-navigation activity against the stub server on a tall screen and reads
 * composed texts or semantics nodes until the expected tile content appears. Each polling round
 * forces measure and layout on every compose root before reading. Tests that change the stub
 * server's shared lists or a flag undo it in a finally block, so later tests see the defaults. The
 * activity is finished before the assertion, so it is finished whether or not the assertion
 * passes.
 */
package com.norravia.homefeed

import app.StartApp
import app.navigation.IntentFactory
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.auth.credentials.saveSignedIn
import app.favorites.FavoritesIntents
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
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

/** A recommended ad's tile on the home feed shows its title, price and city as the server hands them. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class HomeFeedAdTileTest {

    @After
    fun settle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun tileShowsTitlePriceAndCity() {
        StubServer.start()
        val context = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java, IntentFactory.createMainIntent(context)).setup().get()
        var texts = emptyList<String>()
        // Each round lays out all compose roots, then reads their texts. The loop stops once the
        // city is on screen.
        StartApp.waitUntil {
            StartApp.roots(main.window.decorView).forEach { it.measureAndLayoutForTest() }
            texts = StartApp.texts(main.window.decorView)
            "Aveiro" in texts
        }
        main.finish()
        // The price shows once: no old price was given, so none is struck through beside it.
        assertTrue("texts on screen: $texts", "City bike, 28 inch" in texts && "Aveiro" in texts && texts.count { "450" in it } == 1)
    }

    /** A job offer's tile on the feed names its employer, the posting's company name (JOBS-8167 on). */
    @Test
    fun jobOfferTileShowsTheCompanyName() {
        StubServer.start()
        StartApp.setFlag("JOBS-8167", true)
        val offer = StubServerListings.Ad("5101", "Delivery driver", "", categoryType = "job")
        // Inserted at the head of the list, so its tile comes first in the feed.
        StubServerListings.ads.add(0, offer)
        try {
            val main = Robolectric.buildActivity(BottomNavigationActivity::class.java, IntentFactory.createMainIntent(RuntimeEnvironment.getApplication())).setup().get()
            var texts = emptyList<String>()
            StartApp.waitUntil { StartApp.roots(main.window.decorView).forEach { it.measureAndLayoutForTest() }; texts = StartApp.texts(main.window.decorView); "Harbour Logistics" in texts }
            main.finish()
            assertTrue("texts on screen: $texts", "Delivery driver" in texts && "Harbour Logistics" in texts)
        } finally {
            StubServerListings.ads -= offer
            StartApp.setFlag("JOBS-8167", false)
        }
    }

    /** A heart tapped at the saved-ads limit, which the server refuses, opens the limit's screen. */
    @Test
    fun heartAtTheSavedAdsLimitOpensTheLimitScreen() {
        StubServer.start()
        val context = RuntimeEnvironment.getApplication()
        ((context as BaseApplication).generatedComponent() as AppComponent).credentialsManager().saveSignedIn("me")
        // Fills the saved ids up to the limit, so the server refuses the next save. With a limit
        // of 3, the ids are "91", "92" and "93".
        StubServerListings.observedIds.apply { clear(); addAll((1..StubServerListings.OBSERVED_LIMIT).map { "9$it" }) }
        try {
            val main = Robolectric.buildActivity(BottomNavigationActivity::class.java, IntentFactory.createMainIntent(context)).setup().get()
            var heart: SemanticsNode? = null
            StartApp.waitUntil {
                // Searches the unmerged semantics trees of all roots for a clickable node whose
                // content description is the mark-as-favorite string.
                heart = StartApp.roots(main.window.decorView).onEach { it.measureAndLayoutForTest() }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
                    .firstOrNull { n -> n.config.contains(SemanticsActions.OnClick) && n.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(context.getString(resources.R.string.mark_as_favorite)) }
                heart != null
            }
            // Calls the click action directly instead of sending touch events.
            heart!!.config[SemanticsActions.OnClick].action!!.invoke()
            var opened: Intent? = null
            // nextStartedActivity removes each intent it returns, so other launches are skipped.
            // The elvis keeps the first limit intent once it is found.
            StartApp.waitUntil { opened = opened ?: shadowOf(main).nextStartedActivity?.takeIf { it.action == FavoritesIntents.ACTION_LIMIT_FAVORITES }; opened != null }
            main.finish()
            assertEquals(FavoritesIntents.TYPE_SAVED_ADS, opened?.getStringExtra(FavoritesIntents.LIMIT_TYPE))
        } finally {
            // Cleared even on failure, so later tests start with no saved ids.
            StubServerListings.observedIds.clear()
        }
    }

    /**
     * Depth-first list of a node and all its descendants, each parent before its children.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
