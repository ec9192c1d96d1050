package pl.velvolin.activities

import android.app.Activity
import android.os.Looper
import app.StartApp
import app.injection.AppComponent
import app.injection.BaseApplication
import app.auth.credentials.saveSignedIn
import app.injection.parts.adsService
import app.injection.parts.credentialsManager
import app.injection.parts.currentAdsController
import app.injection.parts.offersRestService
import app.navigation.IntentFactory
import com.norravia.buyoptions.BuyOptionsActivity
import com.norravia.common.location.map.model.MapObject
import java.time.Duration
import pl.norravia.location.map.ui.activity.ObjectAndRouteMapActivity
import pl.velvolin.app.ad.views.AdUserMapPositionWidget
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import stubserver.StubServerSingleAd

/** An ad opened from a listing shows the server's ad on the ad page: its title, description and id. */
@RunWith(RobolectricTestRunner::class)
class AdActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun idle() {
        StartApp.closeScreens()
        component.credentialsManager().clearCredentials()
    }

    /** The ad page as a listing holding the server's ads [ids] opens it on the first of them. */
    private fun open(vararg ids: String): AdActivity {
        StubServer.start()
        val ads = ids.map { runBlocking { component.offersRestService().getAd(it) }.data!! }
        component.currentAdsController().ads = ads
        val intent = IntentFactory.createAdIntent(app, ids.firstOrNull(), null, ads.size, true)
        return StartApp.screen(Robolectric.buildActivity(AdActivity::class.java, intent)).setup().get()
    }

    /** The ad page as a home feed tile opens it: on the listing's own copy of the ad [id]. */
    private fun openFromHomeFeed(id: String): AdActivity {
        StubServer.start()
        val page = runBlocking { component.adsService().getHomescreenAds(sessionLong = "s1", userId = "") }
        component.currentAdsController().ads = page.ads!!.filter { it.id == id }
        return StartApp.screen(Robolectric.buildActivity(AdActivity::class.java, IntentFactory.createAdIntent(app, id, null, 1, true))).setup().get()
    }

    private fun <T : Any> waitFor(get: () -> T?): T {
        var value: T? = null
        StartApp.waitUntil(Duration.ofMillis(20)) { get().also { value = it } != null }
        return value ?: throw AssertionError("not reached")
    }

    /** Also: nothing on the page's main thread fails uncaught (the seller section once failed on the rating it has not fetched). */
    @Test
    fun showsTheListedAdsTitleDescriptionAndId() {
        StubServerSingleAd.descriptions["1001"] = "Aluminium frame, seven gears, new tyres."
        val crashes = ArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e -> if (t == Looper.getMainLooper().thread) crashes += e }
        try {
            val activity = open("1001")
            val texts = waitFor {
                StartApp.texts(activity.window.decorView).takeIf { it.any { t -> "Aluminium frame" in t } }
            }
            assertTrue("texts on screen: $texts", texts.any { "1001" in it })
            assertTrue("texts on screen: $texts", component.currentAdsController().ads[0].title in texts)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertTrue("uncaught: $crashes", crashes.isEmpty())
    }

    @Test
    fun backHandsTheListingTheAdShown() {
        val activity = open("1002", "1003")
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("1002", shadowOf(activity).resultIntent.getStringExtra("adId"))
        assertEquals(2, shadowOf(activity).resultIntent.getIntExtra("totalAds", 0))
    }

    @Test
    fun anEmptyListingClosesThePage() {
        val activity = open()
        assertTrue(activity.isFinishing)
    }

    /** A home feed tile opens the whole ad: active (no expiry notice), with its contact bar and the seller's name. */
    @Test
    fun aTileOpensTheWholeAd() {
        val activity = openFromHomeFeed("1003")
        fun texts() = StartApp.texts(activity.window.decorView)
        assertTrue("texts on screen: ${texts()}", StartApp.waitUntil { texts().let { t -> t.any { "Sofia Lopes" in it } && t.any { "Call or text" in it } } })
        assertTrue("texts on screen: ${texts()}", texts().none { "This ad has expired" in it })
    }

    /** A tile opens the ad with its own description, as the listing hands it, not its title. */
    @Test
    fun aTileShowsTheAdsOwnDescription() {
        val activity = openFromHomeFeed("1002")
        val texts = waitFor { StartApp.texts(activity.window.decorView).takeIf { "Oak dining table" in it && "DESCRIPTION" in it } }
        assertTrue("texts on screen: $texts", "Solid oak, seats six. A few marks on the top." in texts)
    }

    /** An ad opened by a link, then changed on the server, opens from a home tile as the tile hands it now, not as the link loaded it. */
    @Test
    fun aTileAfterALinkShowsTheAdAsChangedSince() {
        StubServer.start()
        val link = StartApp.screen(Robolectric.buildActivity(SingleAdActivity::class.java, IntentFactory.createSingleAdIntent(app, "1004"))).setup().get()
        waitFor { StartApp.texts(link.window.decorView).takeIf { "Makes two cups at once, descaled last month." in it } }
        val seed = StubServerSingleAd.descriptions.put("1004", "Descaled today, with a new seal.")
        try {
            val activity = openFromHomeFeed("1004")
            waitFor { StartApp.texts(activity.window.decorView).takeIf { "Descaled today, with a new seal." in it } }
        } finally {
            StubServerSingleAd.descriptions["1004"] = seed!!
        }
    }

    /**
     * The seller's ads, opened over the page, hand the app their own list when one of them is tapped;
     * back on the page, its pager still finds the ads it pages through (a page made after it failed on a null ad).
     */
    @Test
    fun thePagerFindsItsAdsAfterTheSellersListTookTheirPlace() {
        val activity = open("1001", "1002", "1003")
        val sellers = StartApp.screen(Robolectric.buildActivity(com.norravia.listing.userads.UserAdsActivity::class.java,
            IntentFactory.createUserAdsIntent(app, "u1001", "u1001"))).setup().get()
        fun holds(n: SemanticsNode): Boolean = n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "City bike, 28 inch" } == true || n.children.any { holds(it) }
        fun find(n: SemanticsNode): SemanticsNode? = n.children.firstNotNullOfOrNull { find(it) } ?: n.takeIf { SemanticsActions.OnClick in it.config && holds(it) }
        waitFor { StartApp.roots(sellers.window.decorView).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) } }
            .config[SemanticsActions.OnClick].action!!()
        assertEquals(listOf("1001"), component.currentAdsController().ads.map { it.id })
        sellers.finish()
        activity.findViewById<androidx.viewpager2.widget.ViewPager2>(com.fixeads.olxportugal.R.id.pager).setCurrentItem(2, false)
        assertTrue("texts on screen: ${StartApp.texts(activity.window.decorView)}", StartApp.waitUntil { "ID: 1003" in StartApp.texts(activity.window.decorView) })
    }

    /** The ad page's map opens the map screen on the ad's place. */
    @Test
    fun theMapOpensOnTheAdsPlace() {
        val activity = openFromHomeFeed("1002")
        fun widget(v: android.view.View): AdUserMapPositionWidget? = (v as? AdUserMapPositionWidget)?.takeIf { it.ad != null }
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { widget(g.getChildAt(it)) } }
        waitFor { widget(activity.window.decorView) }.onClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ObjectAndRouteMapActivity::class.java.name, intent.component?.className)
        @Suppress("DEPRECATION")
        val place = intent.getParcelableExtra<MapObject>("pl.velvolin.activities.location.EXTRA_MAP_OBJECT")!!
        assertEquals(40.2033, place.latLng.latitude, 1e-4)
        assertEquals(-8.4103, place.latLng.longitude, 1e-4)
    }

    /** A page opened with a link's ad:buyoptions action (its source) over a listing opens the buy options of the linked ad alone, once. */
    @Test
    fun aBuyOptionsLinkOpensTheLinkedAdsBuyOptionsOnce() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("380501112266")
        component.currentAdsController().ads = listOf("1002", "1001", "1003", "1004").map { runBlocking { component.offersRestService().getAd(it) }.data!! }
        val activity = StartApp.screen(Robolectric.buildActivity(AdActivity::class.java, IntentFactory.createAdIntent(app, "1001", source = "ad:buyoptions"))).setup().get()
        val started = ArrayList<android.content.Intent>()
        fun collect() = generateSequence { shadowOf(activity).nextStartedActivity }.toCollection(started)
        waitFor { collect().firstOrNull() }
        val pager = activity.findViewById<androidx.viewpager2.widget.ViewPager2>(com.fixeads.olxportugal.R.id.pager)
        for (page in listOf(3, 1)) {
            pager.setCurrentItem(page, false)
            var turns = 0
            StartApp.waitUntil { collect(); ++turns > 100 }
        }
        assertEquals(listOf(BuyOptionsActivity::class.java.name), started.map { it.component?.className })
        @Suppress("DEPRECATION")
        assertEquals("1001", started[0].getParcelableExtra<com.norravia.common.data.openapi.Ad>("ad")?.id)
    }
}
