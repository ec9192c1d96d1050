/*
 * Decides whether cached data is still fresh from the date string stored with it and a config of
 * time unit and timeout. isCacheValid parses the ISO date through DateFormatter, then hands that
 * date and the config to CacheExpiration.isValid for the decision.
 */
package com.norravia.motors_parts_module.impl.infrastructure.repository

import com.norravia.motors_parts_module.impl.infrastructure.repository.utils.DateFormatter
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

abstract class CachePolicy {

    data class CachePolicyConfig(
        val expireTimeUnit: TimeUnit,
        val expireTimeOut: Int,
    )

    companion object {
        fun createConfig(
            expireTimeUnit: TimeUnit,
            expireTimeOut: Int
        ): CachePolicyConfig = CachePolicyConfig(
            expireTimeUnit = expireTimeUnit,
            expireTimeOut = expireTimeOut,
        )

        private fun parseCacheDate(cacheDate: String): Date {
            // Only ParseException is caught; any other exception from the parser reaches the
            // caller of isCacheValid.
            return try {
                DateFormatter().parseIso(cacheDate)
            } catch (e: ParseException) {
                // an unparseable date counts as one year old
                Calendar.getInstance().apply {
                    add(Calendar.YEAR, -1)
                }.time
            }
        }

        fun isCacheValid(cacheDateAsString: String, policy: CachePolicyConfig): Boolean {
            return CacheExpiration.isValid(parseCacheDate(cacheDateAsString), policy)
        }
    }
}
