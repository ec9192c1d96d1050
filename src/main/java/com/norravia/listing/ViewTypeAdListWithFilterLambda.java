/*
 * Captures every argument of ViewTypeAdListKt.viewTypeAdListUnitWithDefaults so the call can be
 * rerun as a two-argument function. It stores a Modifier, a ListItemType, the LazyPagingItems and
 * a selected-id set. It also stores two boolean flags, a Country, item-click, filter and sort
 * handlers, an item-content function, a parameter map, two e_2 values, header and footer
 * functions, and three int values. invoke appends the Composer and Integer it receives and returns
 * whatever the target returns. The fields are final, so repeated calls pass the same references.
 */
package com.norravia.listing;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.paging.compose.LazyPagingItems;

import com.norravia.common.core.Country;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.e_2;

public final class ViewTypeAdListWithFilterLambda implements Function2 {
    public final Modifier modifier;
    public final ListItemType itemType;
    public final LazyPagingItems pagingItems;
    public final Set selectedIds;
    public final boolean isSelectionEnabled;
    public final Country country;
    public final Function1 onItemClick;
    public final Function1 onFilterClick;
    public final Function2 itemContent;
    public final boolean isGrid;
    public final Map params;
    public final e_2 stateFlow;
    public final e_2 filtersFlow;
    public final Function1 onSortSelected;
    public final Function2 header;
    public final Function2 footer;
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    /**
     * The two booleans sit apart, isSelectionEnabled fifth and isGrid tenth. The three Function1
     * handlers share a type, as do the three Function2 values (itemContent, header, footer). A
     * reorder that keeps the types aligned would compile silently, so keep this order identical to
     * the invoke call.
     */
    public ViewTypeAdListWithFilterLambda(Modifier modifier, ListItemType itemType, LazyPagingItems pagingItems, Set selectedIds, boolean isSelectionEnabled, Country country, Function1 onItemClick, Function1 onFilterClick, Function2 itemContent, boolean isGrid, Map params, e_2 stateFlow, e_2 filtersFlow, Function1 onSortSelected, Function2 header, Function2 footer, int changed, int changed1, int defaultMask) {
        this.modifier = modifier;
        this.itemType = itemType;
        this.pagingItems = pagingItems;
        this.selectedIds = selectedIds;
        this.isSelectionEnabled = isSelectionEnabled;
        this.country = country;
        this.onItemClick = onItemClick;
        this.onFilterClick = onFilterClick;
        this.itemContent = itemContent;
        this.isGrid = isGrid;
        this.params = params;
        this.stateFlow = stateFlow;
        this.filtersFlow = filtersFlow;
        this.onSortSelected = onSortSelected;
        this.header = header;
        this.footer = footer;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaultMask;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ViewTypeAdListKt.viewTypeAdListUnitWithDefaults(this.modifier, this.itemType, this.pagingItems, this.selectedIds, this.isSelectionEnabled, this.country, this.onItemClick, this.onFilterClick, this.itemContent, this.isGrid, this.params, this.stateFlow, this.filtersFlow, this.onSortSelected, this.header, this.footer, this.$$changed, this.$$changed1, this.$$default, (Composer) p1, (Integer) p2);
    }
}
