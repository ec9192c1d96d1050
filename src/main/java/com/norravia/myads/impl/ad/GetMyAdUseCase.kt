package com.norravia.myads.impl.ad

import com.norravia.myads.impl.actions.MyAdsActionsProvider
import com.norravia.myads.impl.list.datasource.MyAdsDataSource
import com.norravia.myads.impl.model.MyAdModel

/**
 * One of the user's ads with the owner's actions on it, for the owner-actions sheet and the
 * statistics screen; [isHistoryEnriched] asks for the paid refresh's price (active ads).
 */
class GetMyAdUseCase(
    private val myAdsRepository: MyAdsDataSource,
    private val actionsProvider: MyAdsActionsProvider,
) {
    suspend operator fun invoke(adId: Int, isHistoryEnriched: Boolean = false): Result<MyAdModel> =
        myAdsRepository.getAd(adId.toString(), isHistoryEnriched).map { ad ->
            ad.toMyAdModel(actionsProvider.createActions(ad))
        }
}
