package app.injection.parts

import android.content.pm.ApplicationInfo
import app.injection.AppComponent
import base.BaseActivity
import base.BaseActivityInjector
import com.norravia.common.network.UserAgentProvider
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import pl.velvolin.activities.web.WebViewActivity
import pl.velvolin.fragments.web.SimpleWebFragment
import pl.velvolin.fragments.web.SimpleWebFragmentCallback
import pl.velvolin.fragments.web.SimpleWebFragmentSetters
import network.interceptors.UserAgentProvider as AppUserAgentProvider

/* What part 03 provides and injects for the web page viewer (WebViewActivity and its fragment, job 6). */

/**
 * The process's cookie store for the app's HTTP calls, accepting every host's cookies (as
 * AppModule.cookieManager makes it; AppModule is not compiled yet).
 */
fun AppComponent.cookieManager(): CookieManager = single("CookieManager") {
    CookieManager().apply {
        setCookiePolicy(CookiePolicy.ACCEPT_ALL)
        CookieHandler.setDefault(this)
    }
}

/** The app's User-Agent: its version name, DEBUG on a debuggable build. */
fun AppComponent.userAgentProvider(): UserAgentProvider = single("UserAgentProvider") {
    val version = application.packageManager.getPackageInfo(application.packageName, 0).versionName.orEmpty()
    AppUserAgentProvider(version, (application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
}

interface Part03WebScreens : ScreenScope, BaseActivityInjector {

    /** The screens on base.BaseActivity, each with its members. */
    override fun injectBaseActivity(activity: BaseActivity) {
        when (activity) {
            is WebViewActivity -> {
                activity.cookieManager = app.cookieManager()
                activity.credentialsManager = app.credentialsManager()
                activity.authenticatedHosts = app.authenticatedHosts()
            }
        }
    }
}

interface Part03WebFragments : FragmentScopeBase, SimpleWebFragmentCallback {

    override fun injectSimpleWebFragment(component: SimpleWebFragment) {
        SimpleWebFragmentSetters.setConfig(component, app.apiUriHelper())
        SimpleWebFragmentSetters.setRedirects(component, app.authenticatedHosts())
        SimpleWebFragmentSetters.setCookieManager(component, app.cookieManager())
        SimpleWebFragmentSetters.setAuthSession(component, app.credentialsManager())
        SimpleWebFragmentSetters.setNetworkClient(component, app.userAgentProvider())
    }
}
