package com.norravia.delivery.orders.criteria.sort

import com.norravia.common.network.EnumFallbackAdapter

/** Kotlin form of SortRuleAdapter.java (a compiled object): unknown sort rules decode to Rule.Unknown. */
object SortRuleAdapter : EnumFallbackAdapter<Sort.Rule>(Sort.Rule.entries.toTypedArray(), Sort.Rule.Unknown)
