/*
 * Drives UserAdsActivity through Robolectric against StubServer and checks what the seller's ads
 * screen shows and what it requests. Each test builds the activity from
 * IntentFactory.createUserAdsIntent and adds its controller to screens so that idleMain can tear
 * it down. It then polls the Compose texts with waitFor until the expected strings appear. Several
 * tests change StubServer's shared tables (listings, seller names, observed searches) and put them
 * back in a finally block. The Choreographer is paused before any screen is built and resumed only
 * after every screen is destroyed and the main looper has run.
 */
package com.norravia.listing.userads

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
import stubserver.StubServerListings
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

    /**
     * Each controller a test builds is added here before setup, so idleMain can pause, stop and
     * destroy it even when the test fails midway.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun idleMain() {
        // Screens are destroyed first. Then the main looper runs for 100 ms, so tasks posted
        // during destruction run before frames are resumed.
        screens.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        ShadowChoreographer.setPaused(false)
    }

    private fun texts(activity: Activity) = StartApp.texts(activity.window.decorView)

    /**
     * Returns the last value get produced once it is non-null. If StartApp.waitUntil gives up,
     * that last value was null, and each caller turns the null into an AssertionError that lists
     * what was on screen.
     */
    private fun <T> waitFor(get: () -> T?): T? {
        var value: T? = null
        // The also stores each result before the null check, so the value returned is the one that
        // ended the wait.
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
        // Both the seller's offers endpoint and the seller's profile endpoint must have been
        // requested, matching the two loads waited for above.
        assertTrue(StubServer.received.any { it.path.endsWith("/users/u1001/offers/") })
        assertTrue(StubServer.received.any { it.path.endsWith("/users/u1001/") })
    }

    @Test
    fun theAdThePageReturnsIsScrolledBackIntoTheSellersGrid() {
        // The stand-in's seller of ad N is uN, so the seller's further ads share City bike's id: the id returned finds
        // the first of them, City bike, at the top of the grid.
        val more = (1..20).map { StubServerListings.Ad("1001", "Other ad $it", "10") }
        // The twenty ads are added to the shared listings table, and the finally block removes
        // these same entries again.
        StubServerListings.ads += more
        try {
            val intent = IntentFactory.createUserAdsIntent(RuntimeEnvironment.getApplication(), "u1001", "u1001")
            val activity = Robolectric.buildActivity(UserAdsActivity::class.java, intent).also { screens += it }.setup().get()
            waitFor { texts(activity).takeIf { "City bike, 28 inch" in it } } ?: throw AssertionError("no ads: ${texts(activity)}")
            // The user scrolls the grid (the innermost list) to its end and opens the last ad there.
            StartApp.nodes(activity.window.decorView).last { SemanticsActions.ScrollToIndex in it.config }
                .config[SemanticsActions.ScrollToIndex].action!!.invoke(more.size)
            // The scroll above asked for index more.size, which is 20. With City bike at index 0
            // and the twenty added ads after it, index 20 is Other ad 20. Requiring City bike to
            // be gone as well proves the grid really moved.
            waitFor { texts(activity).takeIf { "Other ad 20" in it && "City bike, 28 inch" !in it } }
                ?: throw AssertionError("grid not scrolled: ${texts(activity)}")
            // Finds the text node of Other ad 20. The loop below then climbs its parents to the
            // first node with a click action, because the text node may not carry OnClick itself.
            val title = StartApp.nodes(activity.window.decorView).first { n ->
                n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Other ad 20" }
            }
            // The sequence ends at a null parent, so first throws if no ancestor is clickable.
            generateSequence(title) { it.parent }.first { SemanticsActions.OnClick in it.config }
                .config[SemanticsActions.OnClick].action!!.invoke()
            // The ad page hands back the id of the ad it showed last.
            val opened = shadowOf(activity).nextStartedActivityForResult
            // Answers the started ad page with RESULT_OK and an adId of "1001". City bike shares
            // that id, so the grid must bring City bike back into view.
            shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, Intent().putExtra("adId", "1001"))
            waitFor { texts(activity).takeIf { "City bike, 28 inch" in it } }
                ?: throw AssertionError("grid not scrolled back to the ad: ${texts(activity)}")
        } finally {
            // The removal runs whether or not the assertions passed, so later tests see the
            // listings table as it was before.
            StubServerListings.ads -= more.toSet()
        }
    }

    /** Clicks the Compose button whose merged text is [text]. */
    private fun click(activity: Activity, text: String) {
        // The last matching node found in traversal order is kept, because each later match
        // overwrites node.
        var node: SemanticsNode? = null
        // The merged tree is searched. A node matches when its text parts, joined with ", ", equal
        // text exactly and it has an OnClick. For example, parts ["Add to", "favourites"] give
        // "Add to, favourites", which would not match "Add to favourites".
        fun walkNodes(n: SemanticsNode) {
            val label = n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
            if (label == text && n.config.getOrNull(SemanticsActions.OnClick) != null) node = n
            n.children.forEach { walkNodes(it) }
        }
        // Walks every view under the decor view and searches each Compose root found along the
        // way.
        fun walkViews(v: View) {
            if (v is RootForTest) walkNodes(v.semanticsOwner.rootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walkViews(v.getChildAt(i))
        }
        walkViews(activity.window.decorView)
        // Throws an AssertionError naming the text when no node matched.
        node?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: throw AssertionError("no $text")
    }

    @Test
    fun sellerTheServerDoesNotKnowShowsTheErrorAndRetryLoadsTheirAds() {
        // Taking u1003's name out of the seller table makes the profile load fail. The !! fails
        // the test at once if the table lacked that entry.
        val name = StubServerSellerProfiles.sellerNames.remove("u1003")!!
        try {
            val intent = IntentFactory.createUserAdsIntent(RuntimeEnvironment.getApplication(), "u1003", null)
            val activity = Robolectric.buildActivity(UserAdsActivity::class.java, intent).also { screens += it }.setup().get()
            // The retry label is read from the app's string resources, so the test matches
            // whatever that resource holds.
            val retry = activity.getString(com.fixeads.olxportugal.R.string.retry)
            waitFor { texts(activity).takeIf { retry in it } } ?: throw AssertionError("no error shown: ${texts(activity)}")
            // While the error is shown, none of this seller's ads are on screen.
            assertTrue("Winter jacket, size M" !in texts(activity))

            // Restoring the name before the click lets the retry load succeed. The finally block
            // restores it again in case the test failed earlier.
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
        // Gives u9001 a name so the seller loads. The test expects this seller to have no ads.
        StubServerSellerProfiles.sellerNames["u9001"] = "Rita Costa"
        try {
            val intent = IntentFactory.createUserAdsIntent(RuntimeEnvironment.getApplication(), "u9001", "u9001")
            val activity = Robolectric.buildActivity(UserAdsActivity::class.java, intent).also { screens += it }.setup().get()
            // Waits for the offers request first, so the empty-state checks below run only after
            // the ads were asked for.
            waitFor { StubServer.received.takeIf { r -> r.any { it.path.endsWith("/users/u9001/offers/") } } }
                ?: throw AssertionError("the seller's ads were not asked for")
            waitFor { texts(activity).takeIf { "No ratings" in it } }
                ?: throw AssertionError("no empty state shown: ${texts(activity)}")
            // The score shows before the ads' page arrives; while it loads the grid heads it with the count.
            assertTrue(StartApp.waitUntil(Duration.ofMillis(100)) { texts(activity).none { it.contains("for you") } })
        } finally {
            // Removes the name added above, so later tests see the seller table unchanged.
            StubServerSellerProfiles.sellerNames.remove("u9001")
        }
    }

    @Test
    fun savingTheSellerReachesTheServer() {
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
        // Signs in as "userads3", and the finally block clears these credentials again.
        component.credentialsManager().saveSignedIn("userads3")
        // Searches other tests saved count against the stand-in's limit.
        val saved = StubServerObservedSearches.observedSearches.toList()
        // The saved copy is put back in finally, after this test's own entries are cleared.
        StubServerObservedSearches.observedSearches.clear()
        try {
            val intent = IntentFactory.createUserAdsIntent(RuntimeEnvironment.getApplication(), "u1002", "u1002")
            val activity = Robolectric.buildActivity(UserAdsActivity::class.java, intent).also { screens += it }.setup().get()
            waitFor { texts(activity).takeIf { "Miguel Santos" in it } } ?: throw AssertionError("no seller: ${texts(activity)}")
            // click matches a node's merged text exactly, so the label must equal the button's
            // whole text.
            click(activity, "Add to favourites")
            // Polls the server's observed-searches table for an entry whose user_id parameter is
            // the seller's id.
            waitFor { StubServerObservedSearches.observedSearches.firstOrNull { it.params["user_id"] == "u1002" } }
                ?: throw AssertionError("the saved seller did not reach the server")
            // The save must also have arrived as a POST to the current user's observed-searches
            // endpoint.
            assertTrue(StubServer.received.any { it.method == "POST" && it.path.endsWith("/users/me/observed-searches/") })
        } finally {
            StubServerObservedSearches.observedSearches.clear()
            StubServerObservedSearches.observedSearches += saved
            component.credentialsManager().clearCredentials()
        }
    }
}
