package com.norravia.delivery.orders.criteria.filter

import com.norravia.common.network.EnumFallbackAdapter

/** Kotlin form of FilterValueAdapter.java (a compiled object): unknown filter values decode to FilterValue.Unknown. */
object FilterValueAdapter : EnumFallbackAdapter<FilterValue>(FilterValue.entries.toTypedArray(), FilterValue.Unknown)
