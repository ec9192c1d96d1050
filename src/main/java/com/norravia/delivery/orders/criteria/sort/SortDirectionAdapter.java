/*
 * Enum adapter for Sort.Direction. Its constructor hands the base class every declared constant,
 * with Sort.Direction.Unknown as the fallback value and false as its flag.
 */
package com.norravia.delivery.orders.criteria.sort;

import com.norravia.common.network.EnumFallbackAdapter;

import org.jetbrains.annotations.NotNull;

public final class SortDirectionAdapter extends EnumFallbackAdapter<Sort.Direction> {

    @NotNull
    public static final SortDirectionAdapter INSTANCE = new SortDirectionAdapter();

    public SortDirectionAdapter() {
        super(Sort.Direction.getEntries().toArray(new Sort.Direction[0]), Sort.Direction.Unknown, false, 4, null);
    }
}
