/*
 * Static setters that fill a SuggestionsFragment's history storage, parameter helper and tracker
 * by assigning its fields directly, with no run-time checks.
 */
package com.norravia.searchsuggestion.ui;

import androidx.annotation.NonNull;

import com.norravia.searchsuggestion.domain.history.HistoryStorage;

public abstract class SuggestionsFragmentInjections {
    public static void setHistoryStorage(@NonNull SuggestionsFragment caller,
            @NonNull HistoryStorage historyStorage) {
        caller.historyStorage = historyStorage;
    }

    public static void setParameterStore(@NonNull SuggestionsFragment caller,
            @NonNull com.norravia.common.parameter.ParameterHelper parameterStore) {
        caller.parameterHelper = parameterStore;
    }

    /**
     * Despite its name, this stores the Tracker2 in the tracker field.
     */
    public static void setUserDataStore(@NonNull SuggestionsFragment caller,
            @NonNull com.norravia.common.util.Tracker2 tracker) {
        caller.tracker = tracker;
    }

}
