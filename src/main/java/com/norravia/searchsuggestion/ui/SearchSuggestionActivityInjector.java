/*
 * Implemented by the component that SearchSuggestionBaseActivity casts to when injecting its
 * activity.
 */
package com.norravia.searchsuggestion.ui;

public interface SearchSuggestionActivityInjector {
	void injectSearchSuggestionActivity(SearchSuggestionActivity caller);

}
