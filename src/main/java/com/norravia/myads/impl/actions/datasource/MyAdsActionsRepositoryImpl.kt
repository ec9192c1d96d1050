/*
 * Performs owner actions on ads by sending GraphQL mutations through ApolloService and turning
 * each response into a Result<Unit>. Deactivate, refresh and remove share one helper built on
 * UpdateAdMutation. Reposting uses AdRepostingMutation with a one-element id list. Both a thrown
 * network error and an unsuccessful response end up as a failed Result instead of an exception.
 */
package com.norravia.myads.impl.actions.datasource

import com.apollographql.apollo3.api.Optional
import com.norravia.myads.AdRepostingMutation
import com.norravia.myads.UpdateAdMutation
import com.norravia.myads.impl.network.ApolloService
import com.norravia.myads.type.B2CAction
import com.norravia.myads.type.B2CRepostingAction
import com.norravia.myads.type.UpdateAdsResultStatus

internal class MyAdsActionsRepositoryImpl(
    private val apolloService: ApolloService,
) : ActionsRepository {

    override suspend fun deactivateAd(id: Int): Result<Unit> {
        return applyFreeAction(id, B2CAction.DEACTIVATE)
    }

    override suspend fun refreshAd(id: Int): Result<Unit> {
        return applyFreeAction(id, B2CAction.REFRESH)
    }

    override suspend fun updateRepostingAd(id: Int, isEnabled: Boolean): Result<Unit> {
        return runCatching {
            apolloService.mutate(
                AdRepostingMutation(
                    ids = listOf(id),
                    action = if (isEnabled) B2CRepostingAction.ENABLE else B2CRepostingAction.DISABLE,
                )
            )
        }.mapCatching { response ->
            val successIds = response.data?.b2c?.updateAdsReposting?.successIds
            // Success needs the id to appear in successIds. A null anywhere along the response
            // path, or a list without the id, becomes a failure that mapCatching wraps into the
            // Result.
            if (successIds?.contains(id) == true) {
                Unit
            } else {
                throw IllegalStateException("Failed to update reposting state")
            }
        }
    }

    override suspend fun removeAd(id: Int): Result<Unit> {
        return applyFreeAction(id, B2CAction.REMOVE)
    }

    /**
     * Fails when the returned status is anything other than SUCCESS. It also fails, with a
     * different message, when data, b2c, updateAd or status is null.
     */
    private suspend fun applyFreeAction(id: Int, action: B2CAction): Result<Unit> {
        return runCatching {
            apolloService.mutate(
                UpdateAdMutation(
                    id = Optional.present(id),
                    action = Optional.present(action),
                )
            )
        }.mapCatching { response ->
            response.data?.b2c?.updateAd?.status?.let {
                if (it == UpdateAdsResultStatus.SUCCESS) {
                    Unit
                } else {
                    throw IllegalStateException("Action unsuccessful")
                }
            } ?: throw IllegalStateException("Missing data")
        }
    }
}
