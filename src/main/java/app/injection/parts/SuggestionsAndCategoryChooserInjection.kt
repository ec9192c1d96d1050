/*
 * Wires search suggestions and the category chooser. historyStorage() sits under app.single. The
 * two use cases are rebuilt on every call with new Retrofit proxies. The suggestions activity and
 * its fragment receive values through static setter helpers, and two view model creators round it
 * out. The activity, the fragment and the suggestion view model (through SearchHistoryReader) all
 * ask historyStorage() for the same keyed storage, so past searches written through one are seen
 * by the others. The chooser activity needs no injected fields, because its view model comes from
 * the creator map.
 */
package app.injection.parts

import app.injection.AppComponent
import app.category.suggestion.CategorySuggestionApi
import app.search.suggestions.QuerySuggestionsApi
import com.norravia.common.category.chooser.CategoryChooserActivity
import com.norravia.common.category.chooser.CategoryChooserComponent
import com.norravia.common.category.chooser.CategoryChooserViewModel
import com.norravia.common.category.chooser.tracking.CategoryChooserTracker
import app.search.suggestions.SearchScopeApi
import com.norravia.searchsuggestion.domain.history.HistoryStorage
import com.norravia.searchsuggestion.domain.scopedsearch.GetFiltersForScopedSearchUseCase
import com.norravia.searchsuggestion.domain.searchsuggestion.GetSuggestionsForQueryUseCase
import com.norravia.searchsuggestion.ui.SearchSuggestionActivity
import com.norravia.searchsuggestion.ui.SearchSuggestionActivityInjections
import com.norravia.searchsuggestion.ui.SearchSuggestionActivityInjector
import com.norravia.searchsuggestion.ui.SearchSuggestionViewModel
import com.norravia.searchsuggestion.ui.SuggestionsFragment
import com.norravia.searchsuggestion.ui.SuggestionsFragmentInjections
import com.norravia.searchsuggestion.ui.SuggestionsFragmentInjector
import search.history.SearchHistoryReader

/* What is provided and injected for the search. */

/** The user's past searches, kept on the device. */
fun AppComponent.historyStorage(): HistoryStorage = single("HistoryStorage") { HistoryStorage(application) }

/** The suggested searches and categories for typed words (path chosen: the code passes it in). */
fun AppComponent.getSuggestionsForQueryUseCase(): GetSuggestionsForQueryUseCase = GetSuggestionsForQueryUseCase(
    retrofit().create(QuerySuggestionsApi::class.java),
    "api/v1/search/suggestions",
    country().code,
)

/**
 * A new use case and a new SearchScopeApi proxy are made on each call, unlike historyStorage().
 * This happens once per activity injection.
 */
fun AppComponent.getFiltersForScopedSearchUseCase(): GetFiltersForScopedSearchUseCase =
    GetFiltersForScopedSearchUseCase(retrofit().create(SearchScopeApi::class.java))

interface SuggestionsAndCategoryChooserScreens : ScreenScope, SearchSuggestionActivityInjector, CategoryChooserComponent {
    /** The category chooser has no injected fields: its view model comes from viewModelsSuggestionsAndCategoryChooser(). */
    override fun injectCategoryChooserActivity(activity: CategoryChooserActivity) = Unit

    // The categories provider is cast to Categories, which throws if it is another implementation.
    override fun injectSearchSuggestionActivity(caller: SearchSuggestionActivity) {
        SearchSuggestionActivityInjections.setCategories(caller, app.categoriesProvider() as com.norravia.category.Categories)
        SearchSuggestionActivityInjections.setFiltersUseCase(caller, app.getFiltersForScopedSearchUseCase())
        SearchSuggestionActivityInjections.setHistoryStorage(caller, app.historyStorage())
        SearchSuggestionActivityInjections.setParameterProvider(caller, app.paramFieldsControllerHelper())
        SearchSuggestionActivityInjections.setParameterStore(caller, app.parameterHelper())
        // setFeatureFlags receives app.searchParameters(), setUserDataStore receives the tracker
        // and setListingRepository receives the view type store. When tracing which object the
        // activity holds, go by the value passed, not the setter's name.
        SearchSuggestionActivityInjections.setFeatureFlags(caller, app.searchParameters())
        SearchSuggestionActivityInjections.setUserDataStore(caller, app.tracker2())
        SearchSuggestionActivityInjections.setListingRepository(caller, app.viewTypeStore())
    }
}

interface SuggestionsAndCategoryChooserFragments : FragmentScopeBase, SuggestionsFragmentInjector {
    /**
     * The fragment gets only the history storage, the parameter store and the tracker. It takes
     * the same values as the activity's setters of the same names.
     */
    override fun injectSuggestionsFragment(caller: SuggestionsFragment) {
        SuggestionsFragmentInjections.setHistoryStorage(caller, app.historyStorage())
        SuggestionsFragmentInjections.setParameterStore(caller, app.parameterHelper())
        SuggestionsFragmentInjections.setUserDataStore(caller, app.tracker2())
    }
}

interface SuggestionsAndCategoryChooserViewModels : ViewModelScopeBase {
    /**
     * Each lambda runs once per view model creation. SearchSuggestionViewModel therefore gets a
     * new suggestions use case each time, while its SearchHistoryReader wraps the shared history
     * storage.
     */
    fun viewModelsSuggestionsAndCategoryChooser(): ViewModelCreators = mapOf(
        SearchSuggestionViewModel::class.java to {
            SearchSuggestionViewModel(
                app.getSuggestionsForQueryUseCase(),
                SearchHistoryReader(app.historyStorage()),
                app.appCoroutineDispatchers(),
            )
        },
        CategoryChooserViewModel::class.java to {
            // The chooser gets savedStateHandle from the scope and a new CategorySuggestionApi
            // proxy per creation. The categories provider is passed uncast, unlike in the activity
            // injection.
            CategoryChooserViewModel(
                savedStateHandle,
                app.paramFieldsControllerHelper(),
                app.retrofit().create(CategorySuggestionApi::class.java),
                app.categoriesProvider(),
                app.appCoroutineDispatchers(),
                // Selling with delivery is a posting flow's choice; the chooser alone sells without it.
                CategoryChooserTracker(app.tracker(), false),
            )
        },
    )
}
