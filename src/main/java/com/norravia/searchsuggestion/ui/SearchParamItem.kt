/*
 * Wraps one SearchParam so it can sit in the suggestion list.
 */
package com.norravia.searchsuggestion.ui

class SearchParamItem(val param: SearchParam) : SuggestionListItem
