/*
 * Exception that uses the given name as its message and holds no other state.
 */
package pl.norravia.searchresult

class SearchSuggestionCategoryMissing(changeName: String) : Exception(changeName)
