/*
 * Enum adapter for Sort.Rule. Its constructor hands the base class every declared constant, with
 * Sort.Rule.Unknown as the fallback value and false as its flag.
 */
package com.norravia.delivery.orders.criteria.sort;

import com.norravia.common.network.EnumFallbackAdapter;

import org.jetbrains.annotations.NotNull;

public final class SortRuleAdapter extends EnumFallbackAdapter<Sort.Rule> {

    @NotNull
    public static final SortRuleAdapter INSTANCE = new SortRuleAdapter();

    public SortRuleAdapter() {
        super(Sort.Rule.getEntries().toArray(new Sort.Rule[0]), Sort.Rule.Unknown, false, 4, null);
    }
}
