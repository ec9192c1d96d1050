package com.norravia.myads.impl.bulk.actions.ads.models

/** An action run over many ads at once; [value] is what the bulk-actions intent carries. */
enum class BulkAdAction(val value: String) {
    Extend("extend"),
    AutoExtendEnable("auto_extend_enable"),
    AutoExtendDisable("auto_extend_disable"),
    Activate("activate"),
    End("end");

    companion object {
        fun fromValue(value: String?): BulkAdAction? = values().find { it.value == value }
    }
}
