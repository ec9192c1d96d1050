package com.norravia.myads.impl.bulk.actions.data.model

/** What the bulk-actions history is sorted by. */
enum class SortField {
    CREATED_AT,
    STATUS
}
