/*
 * Packages an AutoSuggestEditFragment and its auto-suggest arguments as a two-argument Kotlin
 * function. invoke casts its arguments to Composer and Integer. It then forwards them, after every
 * captured field, to the static AutoSuggestEditFragment.showAutoSuggestView and returns whatever
 * that call returns.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui;

import androidx.compose.runtime.Composer;

import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.AutoSuggestViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AutoSuggestEditContentLambda implements Function2 {
    public final AutoSuggestViewModel.SuggestionUiState state;
    public final List suggestions;
    public final Function1 onItemClick;
    public final Function1 onQueryChange;
    public final Function0 onBack;
    public final Function2 content;
    /**
     * Flags fixed at construction, passed alongside the per-call changedFlags that invoke
     * receives.
     */
    public final int changed;
    public final AutoSuggestEditFragment fragment;

    /**
     * Parameter order differs from field order: content comes before onItemClick, so callers must
     * follow this signature, not the field list.
     */
    public AutoSuggestEditContentLambda(
        AutoSuggestEditFragment fragment,
        AutoSuggestViewModel.SuggestionUiState state,
        List suggestions,
        Function1 onQueryChange,
        Function2 content,
        Function1 onItemClick,
        Function0 onBack,
        int changed) {
        this.fragment = fragment;
        this.state = state;
        this.suggestions = suggestions;
        this.onQueryChange = onQueryChange;
        this.content = content;
        this.onItemClick = onItemClick;
        this.onBack = onBack;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // Arguments of other types make the casts throw ClassCastException.
        return AutoSuggestEditFragment.showAutoSuggestView(
            this.fragment,
            this.state,
            this.suggestions,
            this.onQueryChange,
            this.content,
            this.onItemClick,
            this.onBack,
            this.changed,
            (Composer) composer, (Integer) changedFlags);
    }
}
