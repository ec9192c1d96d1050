package com.norravia.myads.impl.bulk.actions.ads

/** The bulk ad-action screen's counts: how many ads the action can take, and whether it is being sent. */
data class BulkAdActionUiState(
    val totalAds: Int = 0,
    val isSubmitting: Boolean = false,
)
