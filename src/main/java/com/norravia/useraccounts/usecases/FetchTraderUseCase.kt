/*
 * Fetches trader info from the trader API, by user id for v1 or by UUID for v2. Each fetch first
 * calls shouldSkipFetch, and a match returns null without any network call. Otherwise the Retrofit
 * response is reduced by extractBody, so error answers and empty bodies also give null.
 */
package com.norravia.useraccounts.usecases

import android.content.Context
import app.resources3.Resources2
import com.norravia.common.network.NetworkResponses
import com.norravia.useraccounts.data.TraderInfo
import useraccounts.trader.TraderApi

class FetchTraderUseCase(
    private val context: Context,
    private val traderApiService: TraderApi
) {

    suspend fun fetchTraderV1(userId: String): TraderInfo? {
        // For example, on the "olxpl" brand the id "23063449" is in v1UserIds, so null is
        // returned; on any other brand no id is skipped.
        return if (!shouldSkipFetch(userId, v1UserIds)) {
            traderApiService.getTraderByUserId(
                userId = userId,
                market = getBrandName()
            ).extractBody()
        } else {
            null
        }
    }

    suspend fun fetchTraderV2(uuid: String): TraderInfo? {
        return if (!shouldSkipFetch(uuid, v2UserIds)) {
            traderApiService.getTraderByUuid(uuid).extractBody()
        } else {
            null
        }
    }

    /** The body of a successful answer; null for an error answer or an empty body. */
    private fun <T : Any> retrofit2.Response<T>.extractBody(): T? = with(NetworkResponses) { bodyOrNull() }?.takeIf { isSuccessful }

    /**
     * Read from the string resource on each call, so the brand check and the market parameter use
     * the same value.
     */
    fun getBrandName(): String = context.getString(Resources2.brand_name)

    /** No trader is fetched for the listed ids on the "olxpl" brand. */
    fun shouldSkipFetch(userId: String, ids: List<String>): Boolean {
        return getBrandName() == "olxpl" && ids.contains(userId)
    }

    companion object {
        /**
         * Only consulted when the brand matches; v1 takes user ids and v2 takes UUIDs, so each
         * fetch passes its own list.
         */
        private val v1UserIds = listOf(
            "23063449",
            "21117567"
        )
        private val v2UserIds = listOf(
            "0afdea7a-f009-4f41-b8b5-ad22f3b75f44",
            "ffce0e06-25f9-4d4f-9a59-ae1477b57dce"
        )
    }
}
