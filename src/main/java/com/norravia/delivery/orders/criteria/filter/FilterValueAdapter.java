/*
 * Enum adapter for FilterValue. Its constructor hands the base class every declared constant, with
 * FilterValue.Unknown as the fallback value and false as its flag.
 */
package com.norravia.delivery.orders.criteria.filter;

import com.norravia.common.network.EnumFallbackAdapter;

import org.jetbrains.annotations.NotNull;

public final class FilterValueAdapter extends EnumFallbackAdapter<FilterValue> {

    @NotNull
    public static final FilterValueAdapter INSTANCE = new FilterValueAdapter();

    public FilterValueAdapter() {
        super(FilterValue.getEntries().toArray(new FilterValue[0]), FilterValue.Unknown, false, 4, null);
    }
}
