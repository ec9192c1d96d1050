package pl.velvolin.app.ad.fragment

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.adPageAdRepository
import app.injection.parts.appCoroutineDispatchers
import app.injection.parts.categoriesProvider
import app.injection.parts.country
import app.injection.parts.currentAdsController
import app.injection.parts.experimentHelper
import app.injection.parts.observedAdsRepository
import app.injection.parts.showFavoritesLoginWall
import app.injection.parts.userApi
import app.injection.parts.userNameProvider
import com.norravia.category.Categories
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.parameters.AdParam
import com.norravia.common.parameter.immutable.ImmutableParameterField
import com.norravia.common.parameter.immutable.ImmutableParameterField.FilterType
import com.norravia.homefeed.lastsearch.LastSearchDataSource
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.app.userads.domain.UserProfileUseCase
import stubserver.StubServer
import stubserver.StubServerPart07Stats

/** The ad page's view model (job 14): the view count from the stand-in, the params it shows, the search it was opened from. */
@RunWith(RobolectricTestRunner::class)
class AdViewModelTest {

    private val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    /** The last search as the search screen keeps it (no implementation of the data source is built yet). */
    private class LastSearch(private val filters: Map<String, ImmutableParameterField>?) : LastSearchDataSource {
        override suspend fun loadLastSearches(): Any? = null
        override suspend fun saveSearch(filters: MutableMap<Any?, Any?>?, force: Boolean): Any? = null
        override fun getFilters(): Map<String, ImmutableParameterField>? = filters
    }

    @Before
    fun setUp() {
        StubServer.start()
    }

    private fun model(ad: Ad, state: Map<String, Any?> = emptyMap(), lastSearch: LastSearch = LastSearch(null)): AdViewModel {
        component.currentAdsController().cachedAds()[ad.id] = ad
        return AdViewModel(
            SavedStateHandle(mapOf("adId" to ad.id) + state),
            component.observedAdsRepository(),
            component.appCoroutineDispatchers(),
            component.userNameProvider(),
            component.categoriesProvider() as Categories,
            UserProfileUseCase(component.userApi()),
            component.experimentHelper(),
            component.currentAdsController(),
            component.adPageAdRepository(),
            component.bugTracker(),
            lastSearch,
            component.showFavoritesLoginWall(),
            component.country(),
        )
    }

    private fun settle(until: () -> Boolean) {
        repeat(300) {
            if (until()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        throw AssertionError("not reached")
    }

    @Test
    fun theViewCountIsFetchedOnceFromTheServiceAndKept() {
        val model = model(Ad(id = "1002", title = "Bike"))
        val events = mutableListOf<AdViewModel.FetchState>()
        CoroutineScope(Dispatchers.Unconfined).launch { model.viewCountEvents.collect { events += it } }

        model.fetchCountViewsAd()
        settle { model.getViewCountValueFlow().value != null }
        model.fetchCountViewsAd(reFetch = true)
        settle { events.size >= 2 }

        assertEquals(StubServerPart07Stats.views.sum(), model.getViewCountValueFlow().value?.count)
        assertEquals(listOf(AdViewModel.FetchState.Loading(false), AdViewModel.FetchState.Loaded(false)), events)
    }

    @Test
    fun jobAdsHideTypeAndContractOtherAdsHideCalendarAndSpecializations() {
        val params = listOf("type", "contract", "calendar", "specializations", "state").map { AdParam(it, it, "select", hashMapOf()) }

        val job = model(Ad(id = "j1", category = Ad.Category("611", "job"), params = params))
        val other = model(Ad(id = "o1", category = Ad.Category("37", "goods"), params = params))

        assertEquals(listOf("calendar", "specializations", "state"), job.getFilteredParams().map { it.key })
        assertEquals(listOf("type", "contract", "state"), other.getFilteredParams().map { it.key })
        assertEquals("no_delivery", other.getDeliveryStatus())
    }

    @Test
    fun theAdViewIsPreparedOnlyWhenOpenedFromAListingSearchedWithTextInACategory() {
        val search = LastSearch(
            mapOf(
                "query" to ImmutableParameterField("query", FilterType.String, value = "bike"),
                "category_id" to ImmutableParameterField("category_id", FilterType.Category, value = "37"),
            ),
        )
        val ad = Ad(id = "1003")

        assertTrue(model(ad, mapOf("wasNavigatedFromListing" to true), search).isAdViewPrepared)
        assertFalse(model(ad, mapOf("wasNavigatedFromListing" to false), search).isAdViewPrepared)
        assertFalse(model(ad, mapOf("wasNavigatedFromListing" to true), LastSearch(null)).isAdViewPrepared)
    }
}
