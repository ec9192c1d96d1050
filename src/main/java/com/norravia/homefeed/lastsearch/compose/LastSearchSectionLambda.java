/*
 * Packs every argument of a LastSearchSection call into final fields so the call can be repeated
 * later as a two-argument function. The constructor captures a Modifier, a LastSearchState.Loaded,
 * an e_2 value, a key set, two flags, seven callbacks, a parameter map and three int values.
 * invoke adds the Composer and Integer it receives as the last two arguments, forwards everything
 * in the same order to LastSearchSectionKt.LastSearchSection, and returns its result. The fields
 * are final, so each invoke passes the same references and only the Composer and Integer can
 * differ.
 */
package com.norravia.homefeed.lastsearch.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.norravia.homefeed.lastsearch.LastSearchSectionViewModel;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.e_2;

public final class LastSearchSectionLambda implements Function2 {
    public final Modifier modifier;
    public final LastSearchSectionViewModel.LastSearchState.Loaded uiState;
    public final e_2 itemsFlow;
    public final Set keys;
    public final boolean isVisible;
    public final boolean isExpanded;
    public final Function2 onItemClick;
    public final Function1 onSearchClick;
    public final Function1 onDismiss;
    public final Function0 onRetry;
    public final Function0 onClear;
    public final Function0 onSeeAll;
    public final Map params;
    public final Function2 onAction;
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    /**
     * Parameter order must mirror both the field list and the argument order in invoke; swapping
     * two callbacks of the same arity, such as onRetry and onClear, would compile but wire the
     * wrong handler.
     */
    public LastSearchSectionLambda(Modifier modifier, LastSearchSectionViewModel.LastSearchState.Loaded uiState, e_2 itemsFlow, Set keys, boolean isVisible, boolean isExpanded, Function2 onItemClick, Function1 onSearchClick, Function1 onDismiss, Function0 onRetry, Function0 onClear, Function0 onSeeAll, Map params, Function2 onAction, int changed, int changed1, int defaultMask) {
        this.modifier = modifier;
        this.uiState = uiState;
        this.itemsFlow = itemsFlow;
        this.keys = keys;
        this.isVisible = isVisible;
        this.isExpanded = isExpanded;
        this.onItemClick = onItemClick;
        this.onSearchClick = onSearchClick;
        this.onDismiss = onDismiss;
        this.onRetry = onRetry;
        this.onClear = onClear;
        this.onSeeAll = onSeeAll;
        this.params = params;
        this.onAction = onAction;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaultMask;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return LastSearchSectionKt.LastSearchSection(this.modifier, this.uiState, this.itemsFlow, this.keys, this.isVisible, this.isExpanded, this.onItemClick, this.onSearchClick, this.onDismiss, this.onRetry, this.onClear, this.onSeeAll, this.params, this.onAction, this.$$changed, this.$$changed1, this.$$default, (Composer) p1, (Integer) p2);
    }
}
