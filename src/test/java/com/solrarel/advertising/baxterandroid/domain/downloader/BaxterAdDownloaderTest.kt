/*
 * Checks BaxterAdDownloader's per-slot caching with a fake AdProvider whose flow counts each
 * collection in calls and fails while noFill is true. A failed load for slot 0 must not be cached,
 * so the next load collects the provider again. Once an ad arrives, later loads for that slot
 * return it without another collection. The config provider and lifecycle fakes only satisfy the
 * constructor: the provider has no config, and the lifecycle stays RESUMED and ignores observers.
 */
package com.solrarel.advertising.baxterandroid.domain.downloader

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import app.ads.label.AdLabelRenderer
import app.ads.label.AdProvider
import app.advertising.AdvertisingConfigProvider
import com.solrarel.advertising.baxterandroid.data.config.AdLabel
import com.solrarel.advertising.baxterandroid.ui.BaxterAdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A slot's failed load is asked again next time; a loaded ad is kept and handed out without asking. */
@RunWith(RobolectricTestRunner::class)
class BaxterAdDownloaderTest {

    /**
     * Counts collections of the provider's flow, not calls to loadAd, because the flow body runs
     * only when collected.
     */
    private var calls = 0
    /**
     * Starts true so the first test's first load fails; JUnit makes a new instance per test
     * method, so each test begins from these values.
     */
    private var noFill = true
    private val ad = object : AdLabelRenderer {
        override fun showLabel(context: Context, view: BaxterAdView, adLabel: AdLabel?) {}
        override fun getAdUnitId() = ""
        override fun destroy() {}
    }
    private val provider = object : AdProvider {
        // error throws IllegalStateException inside the flow, so a collection during no fill fails
        // after calls has already been counted.
        override fun loadAd(context: Context, slotIndex: Int, params: Map<String, String>, lifecycle: Lifecycle,
                            pageId: String, containerId: String, onClickListener: (() -> Unit)?): Flow<Any> =
            flow { calls++; if (noFill) error("no fill"); emit(ad) }
    }
    private val noConfig = object : AdvertisingConfigProvider {
        // error makes any call to getClientConfig throw, so a run that reached it would fail.
        override fun getClientConfig() = error("unused")
        override fun getAdvertisingConfig() = null
        override fun getConfigFlow() = emptyFlow<Nothing>()
    }
    /**
     * Always reports RESUMED and discards observers, so nothing the downloader registers is ever
     * notified of a change.
     */
    private val lifecycle = object : Lifecycle() {
        override val currentState = State.RESUMED
        override fun addObserver(observer: LifecycleObserver) {}
        override fun removeObserver(observer: LifecycleObserver) {}
    }

    @Test
    fun failedLoadIsAskedAgainAndALoadedAdIsCached() = runBlocking {
        // Dispatchers.Unconfined starts the downloader's work in the calling thread instead of
        // handing it to another one.
        val downloader = BaxterAdDownloader(mapOf("" to provider), Dispatchers.Unconfined, noConfig, lifecycle, "home", 4)
        val context = RuntimeEnvironment.getApplication()
        // The first load fails with no fill; runCatching swallows the exception so the test goes
        // on.
        runCatching { downloader.loadAd(0, context, emptyMap(), "top", null).single() }
        noFill = false
        // The second load collects the provider again and gets the ad; the third is served without
        // collecting, so calls ends at 2.
        assertSame(ad, downloader.loadAd(0, context, emptyMap(), "top", null).single())
        assertSame(ad, downloader.loadAd(0, context, emptyMap(), "top", null).single())
        assertEquals(2, calls)
    }

    @Test
    fun aSecondLoadWhileTheFirstIsPendingCachesItsAd() = runBlocking {
        noFill = false
        val downloader = BaxterAdDownloader(mapOf("" to provider), Dispatchers.Unconfined, noConfig, lifecycle, "home", 4)
        val context = RuntimeEnvironment.getApplication()
        // This first flow is never collected by the test, yet calls ends at 1: the provider's flow
        // runs once over all three loads, and both later loads get that one ad.
        downloader.loadAd(0, context, emptyMap(), "top", null)
        assertSame(ad, downloader.loadAd(0, context, emptyMap(), "top", null).single())
        assertSame(ad, downloader.loadAd(0, context, emptyMap(), "top", null).single())
        assertEquals(1, calls)
    }
}
