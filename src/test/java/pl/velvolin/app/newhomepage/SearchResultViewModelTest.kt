package pl.velvolin.app.newhomepage

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.adsPagingSourceFactory
import app.injection.parts.adsService
import app.injection.parts.appCoroutineDispatchers
import app.injection.parts.btrLoader
import app.injection.parts.experimentHelper
import app.injection.parts.featureFlags
import app.injection.parts.fetchSearchResultUseCase
import app.injection.parts.observedAdsRepository
import app.injection.parts.observedSearches
import app.injection.parts.paramFieldsControllerHelper
import app.injection.parts.searchParameters
import app.injection.parts.searchResultTilesManager
import app.injection.parts.userSession
import app.injection.parts.viewTypeStore
import com.norravia.ad.quanoto.domain.QuanoToFeatureFlag
import com.norravia.ad.quanoto.domain.ShouldShowSortingLegalInfoUseCase
import com.norravia.common.data.AdListItem
import com.norravia.common.data.openapi.Ad
import com.norravia.common.parameter.immutable.ImmutableParameterField
import com.norravia.homefeed.lastsearch.LastSearchDataSource
import com.syletia.olx.jobs.VisitedJobsAdsDataStore
import experiments.BuyExperimentFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norravia.searchresult.SortParamResolver
import stubserver.StubServer

/** Job 9: the search results' view model pages the ads that the server finds for the search words, and searches again when invalidated. */
@RunWith(RobolectricTestRunner::class)
class SearchResultViewModelTest {

    private val app get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    /** No last search is kept (the app builds no last-search data source yet). */
    private object NoLastSearch : LastSearchDataSource {
        override suspend fun loadLastSearches(): Any? = null
        override suspend fun saveSearch(filters: MutableMap<Any?, Any?>?, force: Boolean): Any? = null
        override fun getFilters(): Map<String, ImmutableParameterField>? = null
    }

    @Before
    fun setUp() {
        StubServer.start()
    }

    @After
    fun reset() = app.paramFieldsControllerHelper().getController().reset()

    private fun viewModel() = SearchResultViewModel(
        SavedStateHandle(),
        app.observedSearches(),
        app.observedAdsRepository(),
        app.fetchSearchResultUseCase(),
        app.adsService(),
        app.searchResultTilesManager(),
        app.paramFieldsControllerHelper(),
        app.appCoroutineDispatchers(),
        app.userSession(),
        VisitedJobsAdsDataStore(app.application, app.appCoroutineDispatchers()),
        SortParamResolver(app.paramFieldsControllerHelper(), app.searchParameters()),
        app.viewTypeStore(),
        app.adsPagingSourceFactory(),
        false,
        app.btrLoader(),
        NoLastSearch,
        BuyExperimentFlags(app.experimentHelper()),
        ShouldShowSortingLegalInfoUseCase(QuanoToFeatureFlag(app.featureFlags())),
    )

    private fun titles(differ: AsyncPagingDataDiffer<AdListItem>, expected: List<String>): List<String> {
        var seen = emptyList<String>()
        for (attempt in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            seen = differ.snapshot().items.filterIsInstance<Ad>().map { it.title }
            if (seen == expected) break
            Thread.sleep(20)
        }
        return seen
    }

    @Test
    fun theResultsAreTheAdsTheServerFindsAndASearchAgainFindsTheNewWords() {
        app.paramFieldsControllerHelper().getController().keywordField().value = "bike"
        val viewModel = viewModel()
        val differ = AsyncPagingDataDiffer(
            object : DiffUtil.ItemCallback<AdListItem>() {
                override fun areItemsTheSame(oldItem: AdListItem, newItem: AdListItem) = oldItem === newItem
                override fun areContentsTheSame(oldItem: AdListItem, newItem: AdListItem) = oldItem == newItem
            },
            object : ListUpdateCallback {
                override fun onInserted(position: Int, count: Int) = Unit
                override fun onRemoved(position: Int, count: Int) = Unit
                override fun onMoved(fromPosition: Int, toPosition: Int) = Unit
                override fun onChanged(position: Int, count: Int, payload: Any?) = Unit
            },
            Dispatchers.Main,
            Dispatchers.Main,
        )
        val scope = MainScope()
        scope.launch { viewModel.pagingData.collectLatest { differ.submitData(it) } }
        try {
            assertEquals(listOf("City bike, 28 inch"), titles(differ, listOf("City bike, 28 inch")))
            assertEquals("bike", StubServer.received.last { it.path.endsWith("/offers/") }.query["query"])

            app.paramFieldsControllerHelper().getController().keywordField().value = "table"
            viewModel.invalidate()
            assertEquals(listOf("Oak dining table"), titles(differ, listOf("Oak dining table")))
        } finally {
            scope.cancel()
        }
    }
}
