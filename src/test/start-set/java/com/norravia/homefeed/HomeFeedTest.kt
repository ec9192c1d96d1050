package com.norravia.homefeed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.navigation.fragment.NavHostFragment
import app.StartApp
import com.fixeads.olxportugal.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.velvolin.activities.AboutAppActivity
import stubserver.StubServer
import stubserver.StubServerPart04

/**
 * Job 7 on screen: the home tab's feed (its graph, res/xml/home.xml) lists the recommended ads the
 * server gives. Passes alone; not compiled, because in the same JVM later tests' paged lists
 * (FavoritesTabFragmentTest, NotificationHubActivityTest) then stop loading (cause not found).
 */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {

    @Test
    fun theHomeFeedListsTheServersAds() {
        StubServer.start()
        // Hosted as the main screen hosts its tabs, in another of the app's screens (the main
        // screen's chat and account tabs are not in the build yet).
        val controller = Robolectric.buildActivity(AboutAppActivity::class.java).setup()
        val activity = controller.get()
        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, NavHostFragment.create(R.xml.home)).commitNow()
        val titles = StubServerPart04.ads.map { it.title }.take(2)
        var texts = emptyList<String>()
        for (attempt in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
            texts = StartApp.texts(activity.window.decorView)
            if (texts.containsAll(titles)) break
            Thread.sleep(20)
        }
        assertTrue("texts on screen: $texts", texts.containsAll(listOf("Recommended") + titles))
        assertTrue(StubServer.received.any { it.path == "/homescreen/" })
        controller.pause().stop().destroy()
    }

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
