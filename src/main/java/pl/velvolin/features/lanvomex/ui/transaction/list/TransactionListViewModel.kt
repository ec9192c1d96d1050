/*
 * Pages the user's delivery transactions for the checked status. Each new value of statusFlow
 * makes flatMapLatest build a new Pager, whose source loads PAGE_SIZE items per page through the
 * use case, and cachedIn shares the result in viewModelScope. The newest source is kept so refresh
 * can invalidate it. state holds a list state the screen sets through updateState.
 */
package pl.velvolin.features.lanvomex.ui.transaction.list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import app.lanvomex.state.TransactionListState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import pl.velvolin.features.lanvomex.domain.model.Transaction
import pl.velvolin.features.lanvomex.domain.model.enums.UserType
import pl.velvolin.features.lanvomex.domain.usecase.TransactionListUseCase

/** The user's delivery transactions as the buyer or the seller (the fragment's argument), page by page. */
class TransactionListViewModel(
    private val useCase: TransactionListUseCase,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Read by enum name under the fragment's key, unlike the activity's match on value; no entry
     * gives SELLER.
     */
    val userType: UserType = savedStateHandle.get<String>("TransactionListFragment.type")?.let(UserType::valueOf) ?: UserType.SELLER

    /** The status chip checked; unknown stands for the "all" chip. */
    val statusFlow = MutableStateFlow(Transaction.StatusShort.unknown)

    private val _state = MutableStateFlow<TransactionListState>(TransactionListState.StatusEmptyState)
    val state: StateFlow<TransactionListState> = _state

    private var source: PagingSource<Int, Transaction>? = null

    /**
     * Assigning source in the factory keeps it pointing at the newest source, including those
     * Pager makes after an invalidation.
     */
    private val pagingData: Flow<PagingData<Transaction>> = statusFlow.flatMapLatest { status ->
        Pager(PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE)) { TransactionsSource(status).also { source = it } }.flow
    }.cachedIn(viewModelScope)

    fun getPagingData(): Flow<PagingData<Transaction>> = pagingData

    fun updateState(state: TransactionListState) {
        _state.value = state
    }

    /** Reloads the list from its first page. */
    fun refresh() {
        // Invalidation makes Pager call the factory again; before the first load there is no
        // source and nothing happens.
        source?.invalidate()
    }

    private inner class TransactionsSource(private val status: Transaction.StatusShort) : PagingSource<Int, Transaction>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Transaction> {
            // Keys are zero-based page numbers. With a total of 45, page 1 gets next key 2 because
            // 40 < 45, page 2 gets none because 60 is not below 45, and page 0 has no previous
            // key.
            val page = params.key ?: 0
            return useCase.getTransactions(status, userType, page, PAGE_SIZE).fold(
                onSuccess = { LoadResult.Page(it.entities, if (page > 0) page - 1 else null, if ((page + 1) * PAGE_SIZE < it.total) page + 1 else null) },
                onFailure = { LoadResult.Error(it) },
            )
        }

        /**
         * With a null refresh key, a refresh starts loading again at page 0.
         */
        override fun getRefreshKey(state: PagingState<Int, Transaction>): Int? = null
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
