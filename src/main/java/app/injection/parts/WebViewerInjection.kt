/*
 * Provides the cookie store and injects the screens built on BaseActivity and the simple web
 * fragment. One BaseActivity injector serves several unrelated screens by checking the runtime
 * type. The fragment gets its configuration, authenticated hosts, cookies, session and user-agent
 * source through setters.
 */
package app.injection.parts

import app.injection.AppComponent
import base.BaseActivity
import base.BaseActivityInjector
import java.net.CookieManager
import pl.velvolin.di.hilt.CookieManagerProvider
import pl.velvolin.activities.web.WebViewActivity
import com.norravia.velrafen.ui.rate.RateSellerActivity
import com.norravia.delivery.orders.OrdersActivity
import pl.velvolin.fragments.web.SimpleWebFragment
import pl.velvolin.fragments.web.SimpleWebFragmentCallback
import pl.velvolin.fragments.web.SimpleWebFragmentSetters

/* What this file provides and injects for the web page viewer (WebViewActivity and its fragment). */

/** The process's cookie store for the app's HTTP calls. */
fun AppComponent.cookieManager(): CookieManager = single("CookieManager") { CookieManagerProvider.provideCookieManager() }

interface WebViewerScreens : ScreenScope, BaseActivityInjector {

    /** The screens on base.BaseActivity, each with its members. */
    override fun injectBaseActivity(activity: BaseActivity) {
        // The when is a statement with no else. An activity matching none of the three types is
        // left uninjected, and only the first matching branch runs.
        when (activity) {
            is WebViewActivity -> {
                activity.cookieManager = app.cookieManager()
                activity.credentialsManager = app.credentialsManager()
                // The web activity gets the authenticated hosts, the credentials manager and the
                // cookie store, the same three sources the web fragment receives.
                activity.authenticatedHosts = app.authenticatedHosts()
            }
            is RateSellerActivity -> activity.tracker = app.ratingsTracker()
            is OrdersActivity -> app.injectOrdersActivity(activity)
        }
    }
}

interface WebViewerFragments : FragmentScopeBase, SimpleWebFragmentCallback {

    override fun injectSimpleWebFragment(component: SimpleWebFragment) {
        SimpleWebFragmentSetters.setConfig(component, app.apiUriHelper())
        SimpleWebFragmentSetters.setRedirects(component, app.authenticatedHosts())
        SimpleWebFragmentSetters.setCookieManager(component, app.cookieManager())
        SimpleWebFragmentSetters.setAuthSession(component, app.credentialsManager())
        SimpleWebFragmentSetters.setNetworkClient(component, app.userAgentProvider())
    }
}
