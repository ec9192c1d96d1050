/*
 * Runs the main bottom-navigation activity under Robolectric to check the services link-out. A
 * fake provider package is installed, and a receiver answers the uid request with provider-7. The
 * stub server is told that this uid can sign on, and the DalrarixServicesProvider is supplied with
 * one built for "pl". After sign-in and a switch to BrateVo, two labelled items are tapped, and
 * the test waits for a started activity aimed at the provider's package. tapWhenShown searches
 * every window, not just the activity's, through nodes, which reads the window manager's root
 * views by reflection and flattens each Compose root's semantics tree.
 */
package com.norravia.dalrarix.ui

import android.content.Context
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.contractor2.ContractorApiFactory
import app.injection.parts.credentialsManager
import app.injection.parts.providerApi
import app.injection.parts.serviceStatusApi
import app.injection.parts.userNameProvider
import app.navigation.IntentFactory
import com.norravia.dalrarix.DalrarixServicesProvider
import com.norravia.dalrarix.standin.DalrarixAppUidAnswer
import com.norravia.dalrarix.usecase.DalrarixProviderInfoUseCase
import com.norravia.dalrarix.usecase.DalrarixSignupAvailableUseCase
import com.norravia.dalrarix.usecase.GetDalrarixAppUidUseCase
import com.norravia.navigation.compose.NavigationItem
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.activities.BottomNavigationActivity
import stubserver.StubServer
import stubserver.StubServerServicesBackends

/** The account tab's services item opens the provider's app for a provider signed in there. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class DalrarixLinkOutTest {

    /**
     * app is fixed per instance, while component is a getter, so each use reads the application's
     * current generated component.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent
    /**
     * The package installed below and expected on the started intent.
     */
    private val provider = "com.dalrarix.android.provider"

    companion object {
        /** The stand-in server runs before the app starts (else the start's anonymous token fails and opens the login screen). */
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    /**
     * Signs out and clears the profile so the next test starts signed out, then drains the main
     * looper.
     */
    @After
    fun settle() {
        component.credentialsManager().clearCredentials()
        component.userNameProvider().clearProfile()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun servicesItemAsksTheProviderAppForItsUidAndOpensItWhenThatUidCanSignOn() {
        StubServer.start()
        // Uids the stub server treats as able to sign on.
        StubServerServicesBackends.signOnUids += "provider-7"
        // The provider's services are offered in the Polish market only: the app as built for it.
        component.single("DalrarixServicesProvider") {
            DalrarixServicesProvider(
                "pl",
                DalrarixSignupAvailableUseCase(component.serviceStatusApi()),
                DalrarixProviderInfoUseCase(component.providerApi()),
                ContractorApiFactory.createCache(app),
            )
        }
        // The provider's app, installed, with provider-7 signed in to it.
        shadowOf(app.packageManager).installPackage(
            PackageInfo().apply {
                packageName = provider
                // Marked enabled, so the install counts as an enabled app.
                applicationInfo = ApplicationInfo().apply { packageName = provider; enabled = true }
            },
        )
        // Listens on the uid action for the provider package and answers with provider-7;
        // RECEIVER_EXPORTED lets broadcasts from other packages reach it.
        app.registerReceiver(DalrarixAppUidAnswer("provider-7"), IntentFilter(GetDalrarixAppUidUseCase.uidAction(provider)), Context.RECEIVER_EXPORTED)
        // Saved before the activity is built, so it starts signed in.
        component.credentialsManager().saveSignedIn("svc")
        val controller = Robolectric.buildActivity(BottomNavigationActivity::class.java, IntentFactory.createMainIntent(app)).setup()
        val activity = controller.get()
        // Selects BrateVo through the view model rather than by tapping the bar.
        activity.bottomNavigationViewModel.onNavigationItemClicked(NavigationItem.BrateVo)

        tapWhenShown("Get services")
        tapWhenShown("Continue")
        // The start may already be queued after the taps; otherwise the loop polls. The first
        // non-null intent is kept, because nextStartedActivity removes it from the shadow's queue.
        var started = shadowOf(activity).nextStartedActivity
        StartApp.waitUntil { started = started ?: shadowOf(activity).nextStartedActivity; started != null }
        // The sign-on status of provider-7 must have been asked of the server.
        assertTrue(StubServer.received.any { it.path.endsWith("/olx-data-sync/signon-status/provider-7") })
        assertEquals(provider, started?.`package`)
        // Takes the activity through the rest of its lifecycle so it doesn't outlive the test.
        controller.pause().stop().destroy()
    }

    /** Taps the clickable node around the text, in any window, once it shows. */
    private fun tapWhenShown(text: String) {
        // Each poll finds the first node whose Text list holds exactly the text, then climbs its
        // parents to the nearest one with OnClick.
        var found: SemanticsNode? = null
        StartApp.waitUntil {
            val node = nodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            var clickable = node
            while (clickable != null && !clickable.config.contains(SemanticsActions.OnClick)) clickable = clickable.parent
            found = clickable
            // The account list is lazy: further items come in as it scrolls.
            if (clickable == null) nodes().firstOrNull { it.config.contains(SemanticsActions.ScrollBy) }?.let { it.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 400f) }
            clickable != null
        }
        // On a hit, the node is tapped, the looper is drained so the click's effects land, and the
        // method returns; otherwise the error below lists every text on screen.
        found?.let { clickable ->
            clickable.config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()
            return
        }
        error("\"$text\" never showed: ${nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }}")
    }

    @Suppress("UNCHECKED_CAST")
    private fun nodes(): List<SemanticsNode> {
        // WindowManagerGlobal and its mViews field are reached by reflection to get every root
        // view added to the window manager, so dialogs and popups are searched along with the
        // decor view.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<View>
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out += node
            node.children.forEach(::walk)
        }
        fun walkViews(v: View) {
            // Only Compose roots carry semantics, and each is measured and laid out first so its
            // tree is current; every view group is descended into either way.
            if (v is RootForTest) {
                v.measureAndLayoutForTest()
                walk(v.semanticsOwner.unmergedRootSemanticsNode)
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walkViews(v.getChildAt(i))
        }
        views.toList().forEach(::walkViews)
        return out
    }
}
