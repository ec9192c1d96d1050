package com.norravia.useraccounts.dac7

import android.net.Uri
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.ActionBar
import app.auth.credentials.saveSignedIn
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
import stubserver.StubServer

/** The DAC7 tax-data form, opened by its link, in the web view as the signed-in user. */
@RunWith(RobolectricTestRunner::class)
class Dac7OpenFormActivityTest {

    private val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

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
        // The intent the dac7:form link's action starts (Dac7DeepLinkFactory; the link itself: DeepLinkingDeliveryDac7Test).
        val next = Dac7OpenFormActivity.createIntent(RuntimeEnvironment.getApplication(), form, true)

        val activity = Robolectric.buildActivity(Dac7OpenFormActivity::class.java, next).setup().get()
        val webView = activity.findViewById<WebView>(R.id.dac7WebView)
        assertEquals(form, shadowOf(webView).lastLoadedUrl)
        val cookies = CookieManager.getInstance().getCookie(Uri.parse(form).host)
        // The app may have refreshed the token meanwhile: the cookie carries the token it holds now.
        assertTrue(cookies, cookies.contains("access_token=" + component.credentialsManager().getCredentials().accessToken))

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

    @Test
    fun formShowsItsBarWithTheBackArrow() {
        val form = StubServer.start().baseUrl + "dac7/form"
        val next = Dac7OpenFormActivity.createIntent(RuntimeEnvironment.getApplication(), form, false)
        val activity = Robolectric.buildActivity(Dac7OpenFormActivity::class.java, next).setup().get()
        // The form sets its back arrow on the window's action bar, which its theme lacked.
        val bar = checkNotNull(activity.supportActionBar)
        assertTrue(bar.isShowing && bar.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
    }
}
