package pl.velvolin.app.newhomepage

import ads.AdsService
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.norravia.common.data.AdListItem
import com.norravia.common.parameter.ParamFieldsController
import com.norravia.common.parameter.ParamFieldsControllerHelper
import com.norravia.homefeed.lastsearch.LastSearchDataSource
import com.norravia.listing.ViewTypeStore
import com.norravia.listing.observed.ObservedAdsDataSource
import com.norravia.listing.observed.ObservedAdsRepository
import com.norravia.listing.usecase.FetchAdsUseCase
import core.util.UserSession
import datasource.SuspendDataSource
import dispatchers.AppCoroutineDispatchers
import experiments.BuyExperimentFlags
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import pl.velvolin.app.newhomepage.data.AdsPagingSource

/**
 * The base of the search results' view model (written from SearchResultViewModel, its one
 * subclass, and the members it reads): the pages of list items that the paging source builds from
 * [fetchAdsUseCase] through the tiles manager, the search fields of the screen shown, the id of
 * the saved search matching the current one and the count of the filters set.
 */
abstract class AdsListViewModel(
    protected val state: SavedStateHandle,
    protected val valteVelManager: ObservedAdsDataSource,
    protected val observedAdsManager: ObservedAdsRepository,
    protected val fetchAdsUseCase: FetchAdsUseCase,
    protected val adsRestService: AdsService,
    private val tilesManager: HomepageContract,
    protected val paramFieldsControllerHelper: ParamFieldsControllerHelper,
    protected val dispatchers: AppCoroutineDispatchers,
    protected val userSession: UserSession,
    protected val visitedJobsAdsDataStore: SuspendDataSource,
    private val adsPagingSourceFactory: AdsPagingSource.AdsPagingSourceFactory,
    protected val isPredefinedBuyTotTileEnabled: Boolean,
    protected val viewTypeManager: ViewTypeStore,
    protected val lastSearchParametersRepository: LastSearchDataSource,
    protected val isLastSearchEnabled: BuyExperimentFlags,
) : ViewModel() {

    private val elviRioIdMutable = MutableStateFlow<String?>(null)

    /** The id of the user's saved search that the current search is; null while it is not saved. */
    val elviRioIdFlow: StateFlow<String?> = elviRioIdMutable.asStateFlow()

    /** The search fields of the screen shown. */
    val paramFields: ParamFieldsController
        get() = paramFieldsControllerHelper.getController()

    /** How many of the search's filters are set (as the filter bar counts them). */
    var currentPage: Int = 0

    private var pagingSource: AdsPagingSource? = null

    /** The pages of the search's results: its ads with the tiles between them; a new source on each invalidate(). */
    val pagingData: Flow<PagingData<AdListItem>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE)) {
            adsPagingSourceFactory.create(fetchAdsUseCase, tilesManager).also { pagingSource = it }
        }.flow.cachedIn(viewModelScope)

    /** Loads the search again from its first page, with the fields as they are now. */
    fun invalidate() {
        pagingSource?.invalidate()
    }

    companion object {
        const val PAGE_SIZE = 40
    }
}
