package com.norravia.useraccounts.dac7

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import pl.velvolin.activities.DeepLinkingActivity
import stubserver.StubServer
import stubserver.StubServerPart03

/** Job 55: the DAC7 tax-data form, opened by its link, in the web view as the signed-in user. */
@RunWith(RobolectricTestRunner::class)
class Dac7OpenFormActivityTest {

    private val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    @Before
    fun pause() {
        // The link screen's progress indicator animates without end; paused, frames come as the clock moves.
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun settle() {
        component.credentialsManager().clearCredentials()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun formLinkLoadsTheFormAsTheUserAndItsEndOpensTheProfile() {
        val base = StubServer.start().baseUrl
        component.credentialsManager().saveSignedIn("taxpayer")
        val form = base + "dac7/form"
        val link = base + "myaccount/taxdata"
        StubServerPart03.deepLinks[link] = StubServerPart03.DeepLink("dac7:form", """{"dac7":"$form"}""")
        val linkActivity = Robolectric.buildActivity(DeepLinkingActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        var next: Intent? = null
        repeat(50) {
            if (next == null) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                next = shadowOf(linkActivity).nextStartedActivity
            }
        }

        val activity = Robolectric.buildActivity(Dac7OpenFormActivity::class.java, next).setup().get()
        val webView = activity.findViewById<WebView>(R.id.dac7WebView)
        assertEquals(form, shadowOf(webView).lastLoadedUrl)
        val cookies = CookieManager.getInstance().getCookie(Uri.parse(form).host)
        assertTrue(cookies, cookies.contains("access_token=taxpayer-token"))

        // The form's last page leads to the profile: the screen closes and, opened from a link, opens the profile.
        val profile = Uri.parse(base + "myaccount/profile")
        val handled = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = profile
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        assertTrue(handled)
        assertEquals("com.norravia.useraccounts.profile.user.UserProfileActivity.open", shadowOf(activity).nextStartedActivity.action)
        assertTrue(activity.isFinishing)
    }
}
