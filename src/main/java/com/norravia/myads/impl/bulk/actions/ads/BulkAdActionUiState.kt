package com.norravia.myads.impl.bulk.actions.ads

import bulkstate.BulkAdActionState

/**
 * The bulk ad-action screen's counts: how many ads the action can take, and whether it is being sent;
 * [state] is the prompt its sheet shows (none when null).
 */
data class BulkAdActionUiState(
    val totalAds: Int = 0,
    val isSubmitting: Boolean = false,
    val state: BulkAdActionState? = null,
)
