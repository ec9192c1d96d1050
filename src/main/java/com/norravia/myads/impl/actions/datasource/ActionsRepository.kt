package com.norravia.myads.impl.actions.datasource

/** The owner's free actions on one of their ads (implemented by MyAdsActionsRepositoryImpl). */
interface ActionsRepository {
    suspend fun deactivateAd(id: Int): Result<Unit>

    suspend fun refreshAd(id: Int): Result<Unit>

    suspend fun updateRepostingAd(id: Int, isEnabled: Boolean): Result<Unit>

    suspend fun removeAd(id: Int): Result<Unit>
}
