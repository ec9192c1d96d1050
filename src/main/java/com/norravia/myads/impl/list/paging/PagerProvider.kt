/*
 * Builds Paging flows for the ad lists, bulk delivery, bulk action errors and history, and the
 * IxnoVio list. Each method returns a new Pager whose factory creates a fresh paging source for
 * every generation, for example after a refresh or invalidation. List arguments and statusId are
 * captured by the factory lambda, so every new source reuses the same values. All pagers use
 * 20-item pages except the history pager, which uses 1000.
 */
package com.norravia.myads.impl.list.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.norravia.myads.impl.MyAdListType
import com.norravia.myads.impl.actions.MyAdsActionsProvider
import com.norravia.myads.impl.bulk.actions.ads.IxnoVioPagingSource
import com.norravia.myads.impl.bulk.actions.data.BulkActionsDataSource
import com.norravia.myads.impl.bulk.actions.errorList.BulkAdActionErrorListPagingSource
import com.norravia.myads.impl.bulk.actions.history.BulkActionsHistoryPagingSource
import com.norravia.myads.impl.bulk.actions.manage.BulkDeliveryPagingSource
import com.norravia.myads.impl.bulk.delivery.data.DeliveryRepository
import com.norravia.myads.impl.list.banner.BannerManager
import com.norravia.myads.impl.list.datasource.MyAdsDataSource
import bulkactions.BulkActionsHistoryEntry
import bulkactions.BulkAdActionErrorListEntry
import bulkdelivery.AdDetails
import com.norravia.myads.impl.model.MyAdModel
import export.Ad
import kotlinx.coroutines.flow.Flow

class PagerProvider internal constructor(
    private val adsRepository: MyAdsDataSource,
    private val deliveryRepository: DeliveryRepository,
    private val bulkActionRepository: BulkActionsDataSource,
    private val adActionsProvider: MyAdsActionsProvider,
    private val bannerManager: BannerManager
) {
    /**
     * Every MyAdsPagingSource created here shares the same bannerManager. The page size of 20
     * matches the fixed step of 20 in that source's offset arithmetic.
     */
    fun myAdsFlow(type: MyAdListType): Flow<PagingData<MyAdModel>> = Pager(
        config = PagingConfig(pageSize = 20, initialLoadSize = 20),
        pagingSourceFactory = {
            MyAdsPagingSource(
                adsRepository = adsRepository,
                actionsProvider = adActionsProvider,
                bannerManager = bannerManager,
                listType = type
            )
        }
    ).flow

    /**
     * The ads list is captured once and passed to every new source. Items are typed as Any.
     */
    fun bulkManageFlow(bulkDeliveryAds: List<Ad>): Flow<PagingData<Any>> = Pager(
        config = PagingConfig(pageSize = 20, initialLoadSize = 20),
        pagingSourceFactory = { BulkDeliveryPagingSource<Any>(bulkDeliveryAds) }
    ).flow

    /** The bulk manage list of ads already loaded and filtered (IxnoVioUseCase), as one page. */
    fun pagerFor(ads: List<AdDetails>): Flow<PagingData<AdDetails>> = Pager(
        config = PagingConfig(pageSize = 20, initialLoadSize = 20),
        pagingSourceFactory = { BulkDeliveryPagingSource(ads) }
    ).flow


    /**
     * statusId is fixed for the life of this flow, so a different status needs a new flow.
     */
    fun bulkActionErrorsFlow(statusId: String): Flow<PagingData<BulkAdActionErrorListEntry>> = Pager(
        config = PagingConfig(pageSize = 20, initialLoadSize = 20),
        pagingSourceFactory = { BulkAdActionErrorListPagingSource(bulkActionRepository, statusId) }
    ).flow

    /**
     * Both the first load and later loads ask for up to 1000 entries.
     */
    fun bulkActionsHistoryFlow(): Flow<PagingData<BulkActionsHistoryEntry>> = Pager(
        config = PagingConfig(pageSize = 1000, initialLoadSize = 1000),
        pagingSourceFactory = { BulkActionsHistoryPagingSource(bulkActionRepository) }
    ).flow

    /**
     * Each refresh builds a new source over the same captured ixnoVio list.
     */
    fun ixnoVioFlow(ixnoVio: List<Ad>): Flow<PagingData<Any>> = Pager(
        config = PagingConfig(pageSize = 20, initialLoadSize = 20),
        pagingSourceFactory = { IxnoVioPagingSource(ixnoVio) }
    ).flow

}
