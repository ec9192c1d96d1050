package com.norravia.listing.favorites

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import com.fixeads.olxportugal.R
import com.norravia.velrafen.badges.ui.BadgeAchievedActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.StubServerPart04

/** Job 13: the main screen's favourites tab (its graph, res/xml/favorite.xml) lists the saved ads the server holds. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class FavoritesTabFragmentTest {

    @Before
    fun setUp() {
        StubServer.start()
        StubServerPart04.observedIds.clear()
        StubServerPart04.observedIds.addAll(listOf("1002", "1004"))
    }

    @After
    fun settle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun showsTheSavedAdsOfTheServer() {
        // Hosted as the main screen hosts its tabs: a NavHostFragment on the tab's graph, in one of
        // the app's Hilt activities (the main screen's other tabs are not in the build yet).
        val intent = BadgeAchievedActivity.createIntent(RuntimeEnvironment.getApplication(), emptyList())
        val activity = Robolectric.buildActivity(BadgeAchievedActivity::class.java, intent).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, NavHostFragment.create(R.xml.favorite)).commitNow()

        var seen = emptyList<String>()
        for (attempt in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
            seen = roots(activity.window.decorView).flatMap { texts(it.semanticsOwner.unmergedRootSemanticsNode) }
            if ("Oak dining table" in seen && "Espresso machine" in seen) break
            Thread.sleep(20)
        }
        assertTrue("texts: $seen", seen.containsAll(listOf("Saved ads (2/150)", "Oak dining table", "Espresso machine")))
        assertTrue("texts: $seen", "City bike, 28 inch" !in seen)
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    private fun roots(view: View): List<RootForTest> = when {
        view is RootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
