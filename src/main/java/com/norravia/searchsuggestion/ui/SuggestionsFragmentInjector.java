/*
 * Implemented by the component that SearchSuggestionBaseFragment casts to when injecting a
 * SuggestionsFragment.
 */
package com.norravia.searchsuggestion.ui;

public interface SuggestionsFragmentInjector {
	void injectSuggestionsFragment(SuggestionsFragment caller);

}
