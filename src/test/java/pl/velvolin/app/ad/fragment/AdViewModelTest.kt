/*
 * Builds AdViewModel as the app does, through AppComponent.ViewModelScope with a SavedStateHandle
 * that holds adId and any extra state. Before building, it puts the ad in the current-ads cache
 * and saves a last search. The tests check the view count fetched from the StubServer and the
 * events emitted, and which params are filtered for a job category versus another. They also check
 * the delivery status, and whether the ad view counts as prepared given the listing flag and the
 * saved search.
 */
package pl.velvolin.app.ad.fragment

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.StartApp
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.lastSearchDataSource
import app.injection.parts.currentAdsController
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.parameters.AdParam
import com.norravia.common.parameter.immutable.ImmutableParameterField
import com.norravia.common.parameter.immutable.ImmutableParameterField.FilterType
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.StubServerAdStatistics

/** The ad page's view model: the view count from the stand-in, the params it shows, the search it was opened from. */
@RunWith(RobolectricTestRunner::class)
class AdViewModelTest {

    private val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    @Before
    fun setUp() {
        StubServer.start()
    }

    /** The ad page's view model as the app builds it, opened after a search whose filters the app's last search kept. */
    private fun model(ad: Ad, state: Map<String, Any?> = emptyMap(), lastSearch: Map<String, ImmutableParameterField> = emptyMap()): AdViewModel {
        // Keyed by the same id that goes into the state as adId.
        component.currentAdsController().cachedAds()[ad.id] = ad
        // The empty default leaves the last search without filters unless a test passes its own;
        // runBlocking finishes the save before the model is made.
        runBlocking { component.lastSearchDataSource().saveSearch(lastSearch, false) }
        // adId comes first in the map sum, so a state entry also named adId would replace it;
        // viewModels() maps classes to factories, and the AdViewModel factory is invoked and its
        // result cast.
        return AppComponent.ViewModelScope(component, SavedStateHandle(mapOf("adId" to ad.id) + state)).viewModels()
            .getValue(AdViewModel::class.java)() as AdViewModel
    }

    /**
     * Fails the test with an AssertionError when StartApp.waitUntil, given 20 ms, reports the
     * condition unmet.
     */
    private fun settle(until: () -> Boolean) {
        if (StartApp.waitUntil(Duration.ofMillis(20), until)) return
        throw AssertionError("not reached")
    }

    @Test
    fun theViewCountIsFetchedOnceFromTheServiceAndKept() {
        val model = model(Ad(id = "1002", title = "Bike"))
        val events = mutableListOf<AdViewModel.FetchState>()
        // Unconfined runs the collector on this thread up to its first suspension, so it is
        // subscribed before the fetches below emit anything.
        CoroutineScope(Dispatchers.Unconfined).launch { model.viewCountEvents.collect { events += it } }

        model.fetchCountViewsAd()
        settle { model.getViewCountValueFlow().value != null }
        // The second call asks for a refetch after the count has loaded.
        model.fetchCountViewsAd(reFetch = true)
        settle { events.size >= 2 }

        assertEquals(StubServerAdStatistics.views.sum(), model.getViewCountValueFlow().value?.count)
        // Exactly two events, Loading then Loaded, both false: the refetch after a loaded count
        // added none, while the expected count above is the sum of the server's view entries.
        assertEquals(listOf(AdViewModel.FetchState.Loading(false), AdViewModel.FetchState.Loaded(false)), events)
    }

    @Test
    fun jobAdsHideTypeAndContractOtherAdsHideCalendarAndSpecializations() {
        // The same five select params, key equal to label, go to both ads, so only the category
        // changes the result.
        val params = listOf("type", "contract", "calendar", "specializations", "state").map { AdParam(it, it, "select", hashMapOf()) }

        // Category 611 is the job case and 37 another: job ads drop type and contract, others drop
        // calendar and specializations, and state stays in both, in input order.
        val job = model(Ad(id = "j1", category = Ad.Category("611", "job"), params = params))
        val other = model(Ad(id = "o1", category = Ad.Category("37", "goods"), params = params))

        assertEquals(listOf("calendar", "specializations", "state"), job.getFilteredParams().map { it.key })
        assertEquals(listOf("type", "contract", "state"), other.getFilteredParams().map { it.key })
        assertEquals("no_delivery", other.getDeliveryStatus())
    }

    @Test
    fun theAdViewIsPreparedOnlyWhenOpenedFromAListingSearchedWithTextInACategory() {
        // The last search holds both a text query and a category, the case the test's name asks
        // for.
        val search = mapOf(
            "query" to ImmutableParameterField("query", FilterType.String, value = "bike"),
            "category_id" to ImmutableParameterField("category_id", FilterType.Category, value = "37"),
        )
        val ad = Ad(id = "1003")

        // Only the first case has all three: from a listing, a query and a category; the second
        // lacks the listing flag, and the third saves the default empty search.
        assertTrue(model(ad, mapOf("wasNavigatedFromListing" to true), search).isAdViewPrepared)
        assertFalse(model(ad, mapOf("wasNavigatedFromListing" to false), search).isAdViewPrepared)
        assertFalse(model(ad, mapOf("wasNavigatedFromListing" to true)).isAdViewPrepared)
    }
}
