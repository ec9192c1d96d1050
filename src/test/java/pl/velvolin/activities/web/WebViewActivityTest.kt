package pl.velvolin.activities.web

import android.os.Looper
import android.view.View
import androidx.appcompat.app.ActionBar
import android.webkit.WebView
import app.navigation.IntentFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The web page viewer shows a page that the stand-in server serves, under a bar with its title and back arrow. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    private fun findWebView(view: android.view.View): WebView? = when (view) {
        is WebView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun helpPageFromTheServerIsLoaded() {
        val url = StubServer.start().baseUrl + "help/"
        val context = RuntimeEnvironment.getApplication()
        val intent = IntentFactory.createWebViewIntent(context, url, "Help")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val webView = checkNotNull(findWebView(activity.window.decorView))
        // The viewer adds the app's version to the page's query.
        assertEquals(url, shadowOf(webView).lastLoadedUrl.substringBefore("?"))
        assertEquals("Help", activity.title)
        // The title and the back arrow show on the page's bar, and the page is below it.
        val bar = checkNotNull(activity.supportActionBar)
        assertTrue(bar.isShowing && bar.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0 && "Help" == bar.title)
        val barBottom = IntArray(2).also { activity.findViewById<View>(androidx.appcompat.R.id.action_bar).getLocationInWindow(it) }[1] +
            activity.findViewById<View>(androidx.appcompat.R.id.action_bar).height
        val pageTop = IntArray(2).also { webView.getLocationInWindow(it) }[1]
        assertTrue("bar ends at $barBottom, page starts at $pageTop", barBottom > 0 && pageTop >= barBottom)
    }

    @Test
    fun aLinkThatOpensTheInboxSurvivesRecreation() {
        val context = RuntimeEnvironment.getApplication()
        // "answers" opens the inbox natively and adds no web page, so nothing is saved under "WEB".
        val intent = android.content.Intent(context, WebViewActivity::class.java)
            .setData(android.net.Uri.parse("https://example.test/?action=answers"))
        val controller = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup()
        controller.recreate()
        assertTrue(controller.get().supportFragmentManager.findFragmentByTag("WEB") == null)
    }
}
