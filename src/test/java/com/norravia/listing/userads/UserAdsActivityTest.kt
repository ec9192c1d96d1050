package com.norravia.listing.userads

import android.app.Activity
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
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import stubserver.StubServer
import stubserver.StubServerObservedSearches
import stubserver.StubServerSellerProfiles

/** The seller's other ads, opened from its intent, show the seller and the stand-in's ads of that seller. */
@RunWith(RobolectricTestRunner::class)
class UserAdsActivityTest {

    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(true)
        StubServer.start()
    }

    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun idleMain() {
        screens.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        ShadowChoreographer.setPaused(false)
    }

    private fun texts(activity: Activity) = StartApp.texts(activity.window.decorView)

    private fun <T> waitFor(get: () -> T?): T? {
        var value: T? = null
        StartApp.waitUntil(Duration.ofMillis(100)) { get().also { value = it } != null }
        return value
    }

    @Test
    fun sellersAdsScreenShowsTheSellerAndTheirAds() {
        val intent = IntentFactory.createUserAdsIntent(RuntimeEnvironment.getApplication(), "u1001", "u1001")
        val activity = Robolectric.buildActivity(UserAdsActivity::class.java, intent).also { screens += it }.setup().get()
        // The seller and the ads come by separate requests: waits for both.
        val shown = waitFor { texts(activity).takeIf { "City bike, 28 inch" in it && "Ana Pereira" in it && "No ratings" in it } }
            ?: throw AssertionError("seller's ads not shown; shown: ${texts(activity)}")
        // Only this seller's ads, under the seller's score (no ratings at the stand-in).
        assertTrue("Oak dining table" !in shown && "No ratings" in shown)
        // The seller's name heads the page (UserAdsListHeader).
        assertTrue("Ana Pereira" in shown)
        // Each ad is the grid card (UserAdsList), with its city.
        assertTrue("Aveiro" in shown)
        assertTrue(StubServer.received.any { it.path.endsWith("/users/u1001/offers/") })
        assertTrue(StubServer.received.any { it.path.endsWith("/users/u1001/") })
    }

    /** Clicks the Compose button whose merged text is [text]. */
    private fun click(activity: Activity, text: String) {
        var node: SemanticsNode? = null
        fun walkNodes(n: SemanticsNode) {
            val label = n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
            if (label == text && n.config.getOrNull(SemanticsActions.OnClick) != null) node = n
            n.children.forEach { walkNodes(it) }
        }
        fun walkViews(v: View) {
            if (v is RootForTest) walkNodes(v.semanticsOwner.rootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walkViews(v.getChildAt(i))
        }
        walkViews(activity.window.decorView)
        node?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: throw AssertionError("no $text")
    }

    @Test
    fun sellerTheServerDoesNotKnowShowsTheErrorAndRetryLoadsTheirAds() {
        val name = StubServerSellerProfiles.sellerNames.remove("u1003")!!
        try {
            val intent = IntentFactory.createUserAdsIntent(RuntimeEnvironment.getApplication(), "u1003", null)
            val activity = Robolectric.buildActivity(UserAdsActivity::class.java, intent).also { screens += it }.setup().get()
            val retry = activity.getString(com.fixeads.olxportugal.R.string.retry)
            waitFor { texts(activity).takeIf { retry in it } } ?: throw AssertionError("no error shown: ${texts(activity)}")
            assertTrue("Winter jacket, size M" !in texts(activity))

            StubServerSellerProfiles.sellerNames["u1003"] = name
            click(activity, retry)
            waitFor { texts(activity).takeIf { "Winter jacket, size M" in it } }
                ?: throw AssertionError("retry did not load the ads: ${texts(activity)}")
        } finally {
            StubServerSellerProfiles.sellerNames["u1003"] = name
        }
    }

    @Test
    fun sellerWithNoAdsShowsTheEmptyState() {
        StubServerSellerProfiles.sellerNames["u9001"] = "Rita Costa"
        try {
            val intent = IntentFactory.createUserAdsIntent(RuntimeEnvironment.getApplication(), "u9001", "u9001")
            val activity = Robolectric.buildActivity(UserAdsActivity::class.java, intent).also { screens += it }.setup().get()
            waitFor { StubServer.received.takeIf { r -> r.any { it.path.endsWith("/users/u9001/offers/") } } }
                ?: throw AssertionError("the seller's ads were not asked for")
            waitFor { texts(activity).takeIf { "No ratings" in it } }
                ?: throw AssertionError("no empty state shown: ${texts(activity)}")
            // The score shows before the ads' page arrives; while it loads the grid heads it with the count.
            assertTrue(StartApp.waitUntil(Duration.ofMillis(100)) { texts(activity).none { it.contains("for you") } })
        } finally {
            StubServerSellerProfiles.sellerNames.remove("u9001")
        }
    }

    @Test
    fun savingTheSellerReachesTheServer() {
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
        component.credentialsManager().saveSignedIn("userads3")
        // Searches other tests saved count against the stand-in's limit.
        val saved = StubServerObservedSearches.observedSearches.toList()
        StubServerObservedSearches.observedSearches.clear()
        try {
            val intent = IntentFactory.createUserAdsIntent(RuntimeEnvironment.getApplication(), "u1002", "u1002")
            val activity = Robolectric.buildActivity(UserAdsActivity::class.java, intent).also { screens += it }.setup().get()
            waitFor { texts(activity).takeIf { "Miguel Santos" in it } } ?: throw AssertionError("no seller: ${texts(activity)}")
            click(activity, "Add to favourites")
            waitFor { StubServerObservedSearches.observedSearches.firstOrNull { it.params["user_id"] == "u1002" } }
                ?: throw AssertionError("the saved seller did not reach the server")
            assertTrue(StubServer.received.any { it.method == "POST" && it.path.endsWith("/users/me/observed-searches/") })
        } finally {
            StubServerObservedSearches.observedSearches.clear()
            StubServerObservedSearches.observedSearches += saved
            component.credentialsManager().clearCredentials()
        }
    }
}
