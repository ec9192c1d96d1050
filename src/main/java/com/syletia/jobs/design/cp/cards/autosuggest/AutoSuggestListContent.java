/*
 * Captures the state of an auto-suggest list and replays it as a Function1 over a LazyListScope.
 * invoke passes all eleven captured values, in constructor order, together with the scope to
 * AutoSuggestViewKt.addAutoSuggestionItems and returns that call's result. The fields are final,
 * so every call uses the same references.
 */
package com.syletia.jobs.design.cp.cards.autosuggest;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.c1_2;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AutoSuggestListContent implements Function1 {
    public final List $tags;
    public final boolean $expanded;
    public final String $query;
    public final List $suggestions;
    public final Function1 $onSuggestionClick;
    public final c1_2 $state;
    public final int $selectedIndex;
    public final Function1 $onResult;
    public final int $visibleCount;
    public final Function2 $itemContent;
    public final Function2 $emptyContent;

    /**
     * Stores each argument directly with no null or range checks, so selectedIndex and
     * visibleCount reach addAutoSuggestionItems exactly as given.
     */
    public AutoSuggestListContent(List tags, boolean expanded, String query, List suggestions, Function1 onSuggestionClick, c1_2 state, int selectedIndex, Function1 onResult, int visibleCount, Function2 itemContent, Function2 emptyContent) {
        this.$tags = tags;
        this.$expanded = expanded;
        this.$query = query;
        this.$suggestions = suggestions;
        this.$onSuggestionClick = onSuggestionClick;
        this.$state = state;
        this.$selectedIndex = selectedIndex;
        this.$onResult = onResult;
        this.$visibleCount = visibleCount;
        this.$itemContent = itemContent;
        this.$emptyContent = emptyContent;
    }

    @Override
    public final Object invoke(Object p1) {
        // p1 must be a LazyListScope, or a ClassCastException is thrown. The same list references
        // are passed on every call, so changes made to them between calls show up in later item
        // building.
        return AutoSuggestViewKt.addAutoSuggestionItems(this.$tags, this.$expanded, this.$query, this.$suggestions, this.$onSuggestionClick, this.$state, this.$selectedIndex, this.$onResult, this.$visibleCount, this.$itemContent, this.$emptyContent, (LazyListScope) p1);
    }
}
