package com.norravia.motors_parts_module.impl.infrastructure.repository

import java.util.Date

/* Whether a cache entry written at a date is still within its policy's time (written from CachePolicy, its caller). */
object CacheExpiration {
    fun isValid(cacheDate: Date, policy: CachePolicy.CachePolicyConfig): Boolean =
        System.currentTimeMillis() - cacheDate.time < policy.expireTimeUnit.toMillis(policy.expireTimeOut.toLong())
}
