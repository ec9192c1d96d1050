package com.norravia.myads.impl.list.datasource

import com.norravia.myads.impl.AdStatus
import export.Ad

/**
 * The seller's own ads as the my-ads list, its moderation sheet and its tracking read them
 * (implemented by MyAdsRepositoryImpl). Stands for MyAdsDataSource.java, whose members no
 * implementation or caller has.
 */
interface MyAdsDataSource {
    /** One page of the ads of [status]: [limit] ads from [offset]. */
    suspend fun fetchAdsByStatus(status: AdStatus, limit: Int, offset: Int): Result<List<Ad>>

    /** One ad; [isHistoryEnriched] asks for its refresh price. */
    suspend fun getAd(id: String, isHistoryEnriched: Boolean): Result<Ad>

    /** Why moderation stopped the ad [adId]. */
    suspend fun fetchAd(adId: String): Result<String>

    /** Whether the user has active ads of goods. */
    suspend fun deleteAll(): Result<Boolean>

    /** Whether the user has active ads of services. */
    suspend fun getCount(): Result<Boolean>
}
