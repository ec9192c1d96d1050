package com.norravia.listing.favorites

import android.os.Looper
import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import app.StartApp
import app.navigation.IntentFactory
import com.fixeads.olxportugal.R
import com.norravia.velrafen.badges.ui.BadgeAchievedActivity
import java.time.Duration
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
import pl.velvolin.activities.BottomNavigationActivity
import stubserver.StubServer
import stubserver.StubServerListings
import stubserver.StubServerObservedSearches

/** The main screen's favourites tab (its graph, res/xml/favorite.xml) lists the saved ads the server holds. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class FavoritesTabFragmentTest {

    private lateinit var decor: View
    private lateinit var screen: org.robolectric.android.controller.ActivityController<BadgeAchievedActivity>

    @Before
    fun setUp() {
        StubServer.start()
        StubServerListings.observedIds.clear()
        StubServerListings.observedIds.addAll(listOf("1002", "1004"))
        // Hosted as the main screen hosts its tabs: a NavHostFragment on the tab's graph, in one of
        // the app's Hilt activities (the main screen's other tabs are not in the build yet).
        val intent = BadgeAchievedActivity.createIntent(RuntimeEnvironment.getApplication(), emptyList())
        screen = Robolectric.buildActivity(BadgeAchievedActivity::class.java, intent).setup()
        val activity = screen.get()
        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, NavHostFragment.create(R.xml.favorite)).commitNow()
        decor = activity.window.decorView
    }

    /** Closes the screen, so that its view models' work (on the app's shared stores) ends with the test. */
    @After
    fun settle() {
        screen.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsTheSavedAdsOfTheServer() {
        // The tab's count comes from its own request, after or before the list.
        val seen = await { "Oak dining table" in it && "Espresso machine" in it && "Saved ads (2/150)" in it }
        assertTrue("texts: $seen", "Saved ads (2/150)" in seen && "City bike, 28 inch" !in seen)
    }

    @Test
    fun theHeartOfASavedAdRemovesItFromTheList() {
        // The heart adds or removes by the saved ids, which come by their own request (the count shows them).
        await { "Oak dining table" in it && "Saved ads (2/150)" in it }
        val hearts = nodes().filter { node -> node.config.contains(SemanticsActions.OnClick) && node.children.any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("favorite") } }
        hearts.first().config[SemanticsActions.OnClick].action!!.invoke()

        val seen = await { "Oak dining table" !in it && "Espresso machine" in it }
        assertEquals("texts: $seen", listOf("1004"), StubServerListings.observedIds.toList())
    }

    /** IntentFactory's saved-searches intent opens the main screen's favourites on the saved searches, not the saved ads. */
    @Test
    fun theSavedSearchesIntentOpensTheSavedSearches() {
        StubServerObservedSearches.observedSearches.clear()
        StubServerObservedSearches.observedSearches += StubServerObservedSearches.Search("s1", mapOf("query" to "bike"))
        val intent = IntentFactory.createFavoriteSearchesIntent(RuntimeEnvironment.getApplication())
        Robolectric.buildActivity(BottomNavigationActivity::class.java, intent).setup().use { main ->
            decor = main.get().window.decorView
            val seen = await { "bike" in it }
            assertTrue("texts: $seen", "Oak dining table" !in seen)
        }
        StubServerObservedSearches.observedSearches.clear()
    }

    /** Runs the main looper and lays out the Compose roots (Robolectric draws none) until [done]. */
    private fun await(done: (List<String>) -> Boolean): List<String> {
        var seen = emptyList<String>()
        if (StartApp.waitUntil {
                StartApp.roots(decor).forEach { it.measureAndLayoutForTest() }
                seen = nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
                done(seen)
            }
        ) return seen
        throw AssertionError("texts: $seen")
    }

    private fun nodes(): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return StartApp.roots(decor).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }
}
