package com.norravia.myads.impl.bulk.actions.data.model

/** The action a bulk-actions history entry ran. */
enum class BulkActionsHistoryAction {
    EXTEND_ADS,
    AUTO_EXTEND_ENABLE,
    AUTO_EXTEND_DISABLE,
    END_ADS,
    DELIVERY,
    ACTIVATE_ADS
}
