package com.norravia.myads.impl.bulk.actions.data.model

/** Whether a bulk action is still running or has finished. */
enum class Status {
    InProgress,
    Completed
}
