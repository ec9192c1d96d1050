package com.norravia.myads

/**
 * An ad's view count, by ad id. The Kotlin form of AdRepository.java, with the members the ad
 * page's view model calls: it calls them as suspend functions, which Kotlin can't do on the Java
 * form's Continuation parameters.
 */
interface AdRepository {
    /** How many times the ad was viewed. */
    suspend fun getViewCount(adId: String): Result<Int>

    /** The same count from the older service. */
    suspend fun getViewCountLegacy(adId: String): Result<Int>
}
