/*
 * Enum adapter for Filter.Category. Its constructor hands the base class every declared constant,
 * Unknown as the fallback value and false as its flag.
 */
package com.norravia.delivery.orders.criteria.filter;

import com.norravia.common.network.EnumFallbackAdapter;

import org.jetbrains.annotations.NotNull;

public final class FilterCategoryAdapter extends EnumFallbackAdapter<Filter.Category> {

    @NotNull
    public static final FilterCategoryAdapter INSTANCE = new FilterCategoryAdapter();

    public FilterCategoryAdapter() {
        super(Filter.Category.getEntries().toArray(new Filter.Category[0]), Filter.Category.Unknown, false);
    }
}
