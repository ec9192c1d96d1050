/*
 * Holds one ad's display data for bulk actions; it starts in the loading state unless another
 * state is given.
 */
package ixnovio

import com.norravia.myads.impl.bulk.actions.ads.AdsLoadState

data class BulkAdActionAd(
    val id: Int, val title: String, val description: String,
    val externalId: String?,
    val imageUrl: String?,
    val priceParams: Map<String, String?>?,
    val daysToExpire: Int,
    val reposting: Boolean,
    val bulkAdActionState: AdsLoadState = AdsLoadState.LoadingState
)
