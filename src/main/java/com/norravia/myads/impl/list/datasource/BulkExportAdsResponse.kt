/*
 * Holds a total ad count with one page of untyped ads.
 */
package com.norravia.myads.impl.list.datasource

data class BulkExportAdsResponse(
    val totalAds: Int,
    val adsPage: List<Any?>,
)
