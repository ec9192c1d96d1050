/*
 * Static setters that place dependencies into a SearchSuggestionActivity by assigning its fields
 * directly, one field per method, so those fields must stay visible inside this package. Nothing
 * is checked at run time: the @NonNull annotations only document that null should not be passed,
 * and a second call replaces the earlier value.
 */
package com.norravia.searchsuggestion.ui;

import androidx.annotation.NonNull;

import com.norravia.searchsuggestion.domain.history.HistoryStorage;
import com.norravia.searchsuggestion.domain.scopedsearch.GetFiltersForScopedSearchUseCase;

public abstract class SearchSuggestionActivityInjections {
    public static void setCategories(@NonNull SearchSuggestionActivity caller,
            @NonNull com.norravia.category.Categories categories) {
        caller.categories = categories;
    }

    public static void setFiltersUseCase(@NonNull SearchSuggestionActivity caller,
            @NonNull GetFiltersForScopedSearchUseCase filtersUseCase) {
        caller.getFiltersForScopedSearchUseCase = filtersUseCase;
    }

    public static void setHistoryStorage(@NonNull SearchSuggestionActivity caller,
            @NonNull HistoryStorage historyStorage) {
        caller.historyStorage = historyStorage;
    }

    /**
     * The method names do not all match their fields; this one fills paramFieldsControllerHelper.
     */
    public static void setParameterProvider(@NonNull SearchSuggestionActivity caller,
            @NonNull com.norravia.common.parameter.ParamFieldsControllerHelper parameterProvider) {
        caller.paramFieldsControllerHelper = parameterProvider;
    }

    public static void setParameterStore(@NonNull SearchSuggestionActivity caller,
            @NonNull com.norravia.common.parameter.ParameterHelper parameterStore) {
        caller.parameterHelper = parameterStore;
    }

    public static void setFeatureFlags(@NonNull SearchSuggestionActivity caller,
            @NonNull app.search.FeatureFlags featureFlags) {
        // Stores the FeatureFlags in the field named search.
        caller.search = featureFlags;
    }

    /**
     * Stores a Tracker2 in the tracker field.
     */
    public static void setUserDataStore(@NonNull SearchSuggestionActivity caller,
            @NonNull com.norravia.common.util.Tracker2 tracker) {
        caller.tracker = tracker;
    }

    /**
     * Stores the ViewTypeStore in viewTypeManager.
     */
    public static void setListingRepository(@NonNull SearchSuggestionActivity caller,
            @NonNull com.norravia.listing.ViewTypeStore manager) {
        caller.viewTypeManager = manager;
    }

}
