package com.norravia.myads.impl.bulk.actions.manage.ui.sheet

/** The delivery method whose band the bulk delivery sheet sets (AdBulkCard's two options). */
enum class DeliveryMethodType {
    DPD,
    P2P,
}
