/*
 * Session refresher that, on refresh, can merge the anonymous user into the account, then
 * refreshes observed ads, then passes the search count to removeObservedAt. On clear, it clears
 * observed ads and then calls fetchObserved on the second source. Only the merge step and the
 * counter fetch catch their own errors; failures from the other calls reach the caller.
 */
package com.norravia.auth.login

import bratevo.CountersDataProvider
import com.norravia.common.auth.AuthInfoProvider
import com.norravia.common.auth.AuthSessionRefresher
import com.norravia.common.util.BugTracker
import com.norravia.listing.observed.ObservedAdsDataSource
import com.norravia.listing.observed.ObservedAdsRepository
import pl.velvolin.logic.connection.services.restapi.UserApi

class ObservedAdsSearchLoginInitializer(
    private val mergeEnabled: Boolean,
    private val restApiService: UserApi,
    private val anonymousAuthManager: AuthInfoProvider,
    private val bugTracker: BugTracker,
    private val observedAdsManager: ObservedAdsRepository,
    private val brateVoDataProvider: CountersDataProvider,
    private val valteVelManager: ObservedAdsDataSource
) : AuthSessionRefresher {
    override suspend fun refreshSession() {
        mergeAnonymousUser()
        observedAdsManager.refreshObserved()
        refreshValteVel()
    }

    override suspend fun clearSession() {
        observedAdsManager.clearObserved()
        valteVelManager.fetchObserved()
    }

    private suspend fun mergeAnonymousUser() {
        // When merging is disabled, refreshSession goes straight to refreshing observed ads.
        if (!mergeEnabled) return
        try {
            val source = anonymousAuthManager.getSource()
            val anonId = anonymousAuthManager.resolveSource(source)
            restApiService.mergeAnonymousUser(anonId, source)
        } catch (e: Throwable) {
            bugTracker.recordException(e as Exception)
        }
    }

    private suspend fun refreshValteVel() {
        // If fetching the counters throws, the count defaults to 0, so removeObservedAt receives
        // 0.
        val searchesCount = runCatching {
            brateVoDataProvider.fetchCounters().searches.count
        }.getOrDefault(0)
        valteVelManager.removeObservedAt(searchesCount)
    }
}
