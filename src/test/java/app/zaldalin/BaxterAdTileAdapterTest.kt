/*
 * Drives BaxterAdTileAdapter under Robolectric against the local stub server. The test starts the
 * server and turns on its listing config. It then initializes Baxter against that server and
 * builds the adapter with the app graph's targeting provider and a manager factory. One holder is
 * bound twice, and each time the test reads the ad view's visibility, tag and children. settle
 * resets the static state the test changed: the stub's listing flag and Baxter's private
 * initialized field.
 */
package app.zaldalin

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.targetingProvider
import com.solrarel.advertising.baxterandroid.Baxter
import com.solrarel.advertising.baxterandroid.R
import com.solrarel.advertising.baxterandroid.data.entities.ClientConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.app.zaldalin.BaxterAdTile
import stubserver.StubServer
import stubserver.StubServerBaxterListingConfig

/** The results list's ad tile asks its configured container for an ad, shows the slot, and stays empty on no fill; an unconfigured container hides it. */
@RunWith(RobolectricTestRunner::class)
class BaxterAdTileAdapterTest {

    @After
    fun settle() {
        StubServerBaxterListingConfig.listing = false
        // Reflection sets the private static field initialized back to false; setBoolean takes a
        // null receiver because the field is static.
        Baxter::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
        // Runs whatever the reset and the finished test left queued on the main looper, so it does
        // not spill into the next test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun tileLoadsItsContainerAndHidesAnUnconfiguredOne() {
        StubServer.start()
        // The stub serves the listing config only while this flag is true; settle sets it back to
        // false.
        StubServerBaxterListingConfig.listing = true
        val app = RuntimeEnvironment.getApplication()
        val stand = "http://127.0.0.1:18080/baxter/"
        // runBlocking holds the test until awaitInit returns, so the SDK is configured before any
        // tile binds; the config path is built on the same base as baseUrl.
        runBlocking { Baxter.awaitInit(app, ClientConfig(baseUrl = stand, urlPath = stand + "olx/config.json", siteCode = "olx")) }
        // One targeting provider from the app's generated component goes to both the adapter and
        // the manager factory.
        val targeting = ((app as BaseApplication).generatedComponent() as AppComponent).targetingProvider()
        // setup() takes the activity through to resumed, so the lifecycle handed to the adapter is
        // active when tiles bind.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tiles = BaxterAdTileAdapter(targeting, BaxterAdManagerFactory(app, targeting), "listing", activity.lifecycle)
        val holder = tiles.createViewHolder(FrameLayout(activity))

        // Position 0 with container listing_top: the tile shows and its view is tagged with the
        // three parts joined by hyphens, here listing-listing_top-0.
        tiles.bindViewHolder(holder, 0, BaxterAdTile("listing", listOf("listing_top")))
        assertEquals(View.VISIBLE, holder.adView.visibility)
        assertEquals("listing-listing_top-0", holder.adView.getTag(R.id.tag_hash))
        // Advances the main looper by two seconds so the ad request can finish; with no fill the
        // view still has no children.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(0, holder.adView.childCount)

        // The same holder is rebound at position 3 with listing_bottom, which the listing config
        // does not set up, so the view goes GONE.
        tiles.bindViewHolder(holder, 3, BaxterAdTile("listing", listOf("listing_bottom")))
        assertEquals(View.GONE, holder.adView.visibility)
    }
}
