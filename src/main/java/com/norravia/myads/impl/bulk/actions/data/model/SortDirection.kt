package com.norravia.myads.impl.bulk.actions.data.model

/** Sort direction of the bulk-actions history. */
enum class SortDirection {
    ASCENDING,
    DESCENDING
}
