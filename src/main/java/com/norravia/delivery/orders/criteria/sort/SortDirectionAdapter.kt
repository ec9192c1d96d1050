package com.norravia.delivery.orders.criteria.sort

import com.norravia.common.network.EnumFallbackAdapter

/** Kotlin form of SortDirectionAdapter.java (a compiled object): unknown directions decode to Direction.Unknown. */
object SortDirectionAdapter : EnumFallbackAdapter<Sort.Direction>(Sort.Direction.entries.toTypedArray(), Sort.Direction.Unknown)
