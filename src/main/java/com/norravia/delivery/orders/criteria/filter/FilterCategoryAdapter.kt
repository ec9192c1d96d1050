package com.norravia.delivery.orders.criteria.filter

import com.norravia.common.network.EnumFallbackAdapter

/** Kotlin form of FilterCategoryAdapter.java (a compiled object): unknown categories decode to Category.Unknown. */
object FilterCategoryAdapter : EnumFallbackAdapter<Filter.Category>(Filter.Category.entries.toTypedArray(), Filter.Category.Unknown, false)
