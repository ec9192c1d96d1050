/*
 * Drives activating and extending an ad through real activities under Robolectric, with the stub
 * server and its my-ads and ad-activation state supplying the data. setUp starts the server,
 * resets both stubs and signs in before each test. tearDown destroys every activity opened through
 * open, clears credentials, resets the stubs again and drains the main looper. Compose content is
 * read from semantics trees found by walking the view hierarchy, and clicks invoke a node's
 * OnClick action directly, then advance the looper. The tests check results on the server side
 * (requests received, ad status, package count) as well as text on screen.
 */
package com.syletia.olx.monetization.presentation.activate

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.navigation.IntentFactory
import com.norravia.myads.impl.list.MyAdsListActivity
import com.syletia.olx.monetization.presentation.extend.ExtendAdActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import stubserver.StubServerMyAds
import stubserver.StubServerAdActivation

/** Activating and extending an ad, from my ads' actions (FragmentAdActions) or the screen's intent. */
@RunWith(RobolectricTestRunner::class)
class ActivateActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent
    /**
     * Every controller built by open, so tearDown can move each through pause, stop and destroy.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        StubServer.start()
        StubServerMyAds.reset()
        StubServerAdActivation.reset()
        component.credentialsManager().saveSignedIn("myads")
    }

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        component.credentialsManager().clearCredentials()
        StubServerMyAds.reset()
        StubServerAdActivation.reset()
        // Idling after the destroys runs whatever they posted, so it does not spill into the next
        // test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * also records the controller before setup() runs create, start and resume, so tearDown cleans
     * it up even if setup throws.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent): T = Robolectric.buildActivity(type, intent).also { screens += it }.setup().get()

    /**
     * Collects every unmerged semantics node of each Compose root anywhere under the decor view,
     * parents before children, in view-tree order.
     */
    private fun nodes(activity: Activity): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { all += n; n.children.forEach { walk(it) } }
        fun views(v: View) {
            if (v is RootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) views(v.getChildAt(i))
        }
        views(activity.window.decorView)
        return all
    }

    /**
     * Texts of the node and all its descendants, depth-first, so a clickable container matches
     * text drawn by one of its children.
     */
    private fun texts(n: SemanticsNode): List<String> = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }

    private fun waitForText(activity: Activity, text: String) {
        // waitUntil returns a Boolean; when it is false, the right side of || throws with the
        // texts currently shown.
        StartApp.waitUntil { text in StartApp.texts(activity.window.decorView) } || throw AssertionError("no \"$text\" in ${StartApp.texts(activity.window.decorView)}")
    }

    /** Clicks the innermost clickable Compose node showing [text] (a card or a button). */
    private fun click(activity: Activity, text: String) {
        // Since nodes lists parents before children, lastOrNull takes the last preorder match,
        // which among nested matches is the innermost one.
        val node = nodes(activity).lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(it) }
            ?: throw AssertionError("nothing clickable with \"$text\" in ${StartApp.texts(activity.window.decorView)}")
        node.config[SemanticsActions.OnClick].action?.invoke()
        // Advances the main looper by 100 ms of virtual time, so work that the click posted or
        // delayed up to then runs before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun myAdsActivateActivatesAFinishedAdForFreeAndOffersItsPromotion() {
        val list = open(MyAdsListActivity::class.java, IntentFactory.createMyAdsIntent(app, "finished"))
        waitForText(list, "Old phone")
        click(list, "Activate")
        // peekNextStartedActivity does not consume the intent, so nextStartedActivity on the next
        // line still returns it.
        StartApp.waitUntil { shadowOf(list).peekNextStartedActivity() != null } || throw AssertionError("nothing opened")
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(ActivateActivity::class.java.name, intent.component?.className)
        // 0 is the fallback if the extra is missing; the lookup at the end would then throw,
        // because first finds no ad.
        val id = intent.getIntExtra("ad_id", 0)

        open(ActivateActivity::class.java, intent)
        // Activation is checked on the server side: the screen asks the VAS list for this ad id,
        // and the stub's ad then reads ACTIVE. trimEnd('/') accepts the path with or without a
        // trailing slash.
        StartApp.waitUntil { StubServer.received.any { it.path.trimEnd('/').endsWith("/vas-list") && it.query["ad_id"] == "$id" } } ||
            throw AssertionError("no VAS offer asked; requests: ${StubServer.received.map { it.path }}")
        assertEquals("ACTIVE", StubServerMyAds.ads.first { it.id == id }.status)
    }

    @Test
    fun withoutFreeActivationsTheUserChoosesHowToPayAndSeesTheSingleAdPacketsVariant() {
        // With no free activations left, the screen must ask for payment instead of activating.
        StubServerAdActivation.freeActivations = 0
        val screen = open(ActivateActivity::class.java, Intent(app, ActivateActivity::class.java).putExtra("ad_id", 501))
        waitForText(screen, "This ad needs payment")
        click(screen, "Choose an option to see the price")
        waitForText(screen, "Choose how to pay for your ad.")

        click(screen, "Single ad")
        click(screen, "Choose an option to see the price")
        // For ad 501, choosing Single ad asks the variants endpoint for packet single-501.
        StartApp.waitUntil { StubServer.received.any { it.path.contains("nnlpacket/variants") && it.query["packet_id"] == "single-501" } } ||
            throw AssertionError("variants not asked; requests: ${StubServer.received.map { it.path + it.query }}")
        // Choosing how to pay does not activate anything, so the ad is still FINISHED.
        assertEquals("FINISHED", StubServerMyAds.ads.first { it.id == 501 }.status)

        // The single-ad packet's one variant (SingleVariantFragment) with its price; chosen, it is priced on the pay screen
        // with a promotion chosen next (the promotions laid out tall enough to show them).
        waitForText(screen, "Choose for 5.00 €")
        // chooseButton is a classic view, not a Compose node, so it is clicked through
        // performClick rather than through click().
        screen.findViewById<View>(com.fixeads.olxportugal.R.id.chooseButton).performClick()
        waitForText(screen, "Pick a feature")
        screen.window.decorView.apply { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 4000) }
        click(screen, "Mini bundle")
        click(screen, "Continue to payment (6.00 EUR)")
        // The total is the packet's 5 € plus the Mini bundle's 6 EUR: 5 + 6 gives €11, and the
        // packet's own €5 is listed next.
        waitForText(screen, "Pay €11")
        waitForText(screen, "€5")
        // The pay screen names the packet, not its id.
        waitForText(screen, "Single ad")
        assertEquals(false, "single-501" in StartApp.texts(screen.window.decorView))
    }

    @Test
    fun theSingleAdsVariantCanBePaidForWithoutAPromotion() {
        StubServerAdActivation.freeActivations = 0
        val screen = open(ActivateActivity::class.java, Intent(app, ActivateActivity::class.java).putExtra("ad_id", 501))
        waitForText(screen, "This ad needs payment")
        click(screen, "Choose an option to see the price")
        waitForText(screen, "Choose how to pay for your ad.")
        click(screen, "Single ad")
        click(screen, "Choose an option to see the price")
        waitForText(screen, "Choose for 5.00 €")
        screen.findViewById<View>(com.fixeads.olxportugal.R.id.chooseButton).performClick()
        waitForText(screen, "Pick a feature")
        screen.window.decorView.apply { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 4000) }
        // Skipping the feature leaves only the packet on the bill, so the total stays at its 5 €.
        click(screen, "Don't promote")
        waitForText(screen, "Pay €5")
    }

    @Test
    fun extendingAnActiveAdUsesAPackagesAdAndConfirms() {
        // One ad left in the stub's package; extending consumes it, which the final assertion sees
        // as 0.
        StubServerAdActivation.packageAds = 1
        // A plain Activity acts as the opener, so the intent built by ExtendAdActivity.start can
        // be taken from its shadow and opened under open's cleanup.
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        ExtendAdActivity.start(opener, 101, "activate_flow_extend")
        val screen = open(ExtendAdActivity::class.java, shadowOf(opener).nextStartedActivity)
        waitForText(screen, "Promote your ad")
        // Read after the promote text shows, so the package ad has been used by the time the count
        // is checked.
        assertEquals(0, StubServerAdActivation.packageAds)
    }
}
