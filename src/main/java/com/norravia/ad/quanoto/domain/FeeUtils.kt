package com.norravia.ad.quanoto.domain

/**
 * Completed, failed, loading and any other unlisted state count as known; only not-requested,
 * not-applicable and null do not.
 */
fun isKnownFeeState(state: BtrResult?): Boolean {
    return when (state) {
        is BtrResult.Completed -> true
        BtrResult.Failed.INSTANCE, BtrResult.Loading.INSTANCE -> true
        BtrResult.NotRequested.INSTANCE, BtrResult.NotApplicable.INSTANCE, null -> false
        else -> true
    }
}
