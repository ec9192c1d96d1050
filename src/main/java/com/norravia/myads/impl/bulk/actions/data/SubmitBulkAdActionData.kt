/*
 * Bundles what submitting one bulk ad action needs: the action, a selected-by-default flag with
 * the adIdsNonDefault list, the list type and a one-by-one execution flag.
 */
package com.norravia.myads.impl.bulk.actions.data

import com.norravia.myads.impl.MyAdListType
import com.norravia.myads.impl.bulk.actions.ads.models.BulkAdAction

data class SubmitBulkAdActionData(
    val bulkAdAction: BulkAdAction,
    val isSelectedByDefault: Boolean,
    val adIdsNonDefault: List<String>,
    val myAdListType: MyAdListType,
    val isExecuteOneByOne: Boolean
)
