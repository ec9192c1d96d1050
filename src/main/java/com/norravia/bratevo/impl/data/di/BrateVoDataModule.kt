/*
 * Builds ServiceCache instances around the counters API and the order counters provider, both
 * timed by SystemClock.elapsedRealtime and using the default one-second max age.
 */
package com.norravia.bratevo.impl.data.di

import android.os.SystemClock
import com.norravia.common.models.bratevo.CountersResponse
import com.norravia.common.models.bratevo.OrderCounters
import com.norravia.bratevo.impl.data.OrderCountersProvider
import com.norravia.bratevo.impl.data.cache.ServiceCache
import counters.CountersApi

interface BrateVoDataModule {
    companion object {
        /**
         * elapsedRealtime counts from boot and is not affected by wall-clock changes, so changing
         * the clock does not shift cache expiry.
         */
        fun getClock(): () -> Long = { SystemClock.elapsedRealtime() }

        fun provideCountersCache(brateVoApi: CountersApi): ServiceCache<CountersResponse> {
            return ServiceCache(
                service = { brateVoApi.getCounters() },
                timeProvider = getClock(),
            )
        }

        fun provideOrderCountersCache(orderCountersProvider: OrderCountersProvider): ServiceCache<OrderCounters> {
            return ServiceCache(
                service = { orderCountersProvider.getCountersByDeliveryType() },
                timeProvider = getClock(),
            )
        }
    }
}
