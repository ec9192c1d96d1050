/*
 * Drives DeepLinkingActivity with links whose targets are ad-related screens, then checks the
 * intents it starts and the search state it leaves in the app component. open registers each link
 * with the stub server, builds the link screen and gathers every intent that screen starts. One
 * test then builds the ad page from the intent it received, to follow the chain through to buy
 * options. Frames are paused in setUp and released in tearDown, which also clears stored
 * credentials because a test signs in.
 */
package pl.velvolin.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import stubserver.StubServer
import stubserver.StubServerDeepLinksAndPages
import stubserver.StubServerFriendlyLinks
import app.injection.AppComponent
import app.injection.parts.paramFieldsControllerHelper
import app.injection.parts.credentialsManager
import app.injection.parts.currentAdsController
import app.auth.credentials.saveSignedIn
import app.StartApp
import com.norravia.buyoptions.BuyOptionsActivity
import com.norravia.common.data.openapi.Ad
import org.robolectric.RuntimeEnvironment
import pl.velvolin.application.TablicaApplication

/** Links of the ad registry (AdFactories, AdLinksInjection.kt) open their screens through DeepLinkingActivity. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkingPostAdTest {

    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(true)
    }

    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        shadowOf(Looper.getMainLooper()).idle()
        // The link screen's dots animate without end and always have a frame pending: close it and let
        // that frame come, or Compose's main dispatcher waits for it past this test and later screens
        // in this JVM never draw again. Unpaused, frames asked for while closing come at once.
        opened.forEach { it.close() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        // Clears the sign-in saved by the buy options test so that the next test starts signed
        // out.
        component.credentialsManager().clearCredentials()
    }

    /**
     * A getter, not a stored value: each read asks the current application for its generated
     * component and casts it to AppComponent.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as TablicaApplication).generatedComponent() as AppComponent

    /** The screens the link opened. */
    private fun open(path: String, target: String, data: String): List<Intent> {
        val link = StubServer.start().baseUrl + path
        // The link is registered both without and with its query so that the stub server can
        // resolve it under either form; for
        // "d/oferta/bike-ID123.html?reason=similar&utm_source=mail&x=1" the keys are the part
        // before '?' and the whole link.
        StubServerDeepLinksAndPages.deepLinks[link.substringBefore('?')] = StubServerDeepLinksAndPages.DeepLink(target, data)
        StubServerDeepLinksAndPages.deepLinks[link] = StubServerDeepLinksAndPages.DeepLink(target, data)
        val activity: Activity = Robolectric.buildActivity(
            DeepLinkingActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))
        ).setup().also { opened += it }.get()
        val started = mutableListOf<Intent>()
        // Runs up to 50 rounds of a 100 ms sleep plus 100 ms of main looper time, about 5 s of
        // wall clock at most. Rounds after the first intents arrive do nothing, so the list holds
        // the intents gathered by the first round that saw any.
        repeat(50) {
            if (started.isEmpty()) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                // generateSequence stops at the first null, so this drains every intent queued so
                // far rather than just one, which lets a test see that a link started more than
                // one screen.
                generateSequence { shadowOf(activity).nextStartedActivity }.toCollection(started)
            }
        }
        return started
    }

    @Test
    fun adLinkOpensTheAdWithItsReasonAndCampaign() {
        val ad = open("d/oferta/bike-ID123.html?reason=similar&utm_source=mail&x=1", "ad:index", """{"adId":"123"}""")
            .single { it.action == "pl.velvolin.activities.SingleAdActivity.open" }
        assertEquals("123", ad.getStringExtra("adId"))
        assertEquals("similar", ad.getStringExtra("relatedAdReason"))
        // Comparing the exact map proves that reason and x are not among the deeplink parameters.
        assertEquals(mapOf("utm_source" to "mail"), ad.getSerializableExtra("deeplinkParams"))
    }

    /** On a fresh start (no listing seen yet) a buy options link opens the ad page, which loads the ad and opens its buy options. */
    @Test
    fun buyOptionsLinkOnAFreshStartLoadsTheAdAndOpensItsBuyOptions() {
        component.credentialsManager().saveSignedIn("380501112266")
        // Empties the listing's ads so that 1001 is not among them when the ad page opens.
        component.currentAdsController().ads = emptyList()
        val page = open("d/buy/1001/", "ad:buyoptions", """{"adId":"1001"}""").first { it.action == "pl.velvolin.activities.SingleAdActivity.open" }
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(RuntimeEnvironment.getApplication().packageManager.resolveActivity(page, 0)!!.activityInfo.name) as Class<Activity>
        val activity = Robolectric.buildActivity(screen, page).setup().also { opened += it }.get()
        var next: Intent? = null
        // The result of waitUntil is asserted here, so the test fails outright if no screen is
        // started rather than going on to read a null.
        assertTrue(StartApp.waitUntil { next = shadowOf(activity).nextStartedActivity; next != null })
        assertEquals(BuyOptionsActivity::class.java.name, next?.component?.className)
        @Suppress("DEPRECATION")
        assertEquals("1001", next?.getParcelableExtra<Ad>("ad")?.id)
    }

    @Test
    fun addingLinkOpensPosting() {
        // single also asserts that posting is the only screen the link started.
        val next = open("adding/", "adding:index", "{}").single()
        assertEquals("pl.velvolin.activities.PostAdActivity.open", next.action)
    }

    @Test
    fun statisticsLinkWithoutAdOpensHome() {
        // requireNotNull(adId) fails while the link is resolved; RedirectionMapper falls back to home.
        val next = open("myaccount/statistics/", "myaccount:statistics", "{}").single()
        assertEquals("com.norravia.homepage.open", next.action)
    }

    @Test
    fun friendlyListingLinkSetsTheSearchAndOpensResults() {
        StubServerFriendlyLinks.friendlyLinks["carros/lisboa"] =
            """{"parameters":{"category_id":"84","city_id":"17871"},"location":{"city":{"id":"17871","name":"Lisboa"}}}"""
        val started = open("carros/lisboa/", "ads:index", "{}")
        val app = RuntimeEnvironment.getApplication() as TablicaApplication
        val component = app.generatedComponent() as AppComponent
        // The search state lives in the app component, so the category from the friendly link's
        // parameters is read there after the link has been followed.
        assertEquals("84", component.paramFieldsControllerHelper().getCommon().categoryField.value)
        assertEquals(listOf(BottomNavigationActivity::class.java.name), started.map { it.component?.className })
    }
}
