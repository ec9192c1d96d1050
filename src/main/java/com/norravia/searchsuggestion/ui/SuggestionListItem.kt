package com.norravia.searchsuggestion.ui

import androidx.annotation.StringRes

/** A row of the suggestions list: a section heading or a suggestion (SearchParamItem). */
interface SuggestionListItem

/** The heading of a section of the suggestions list. */
class SuggestionHeaderItem(@StringRes val titleRes: Int) : SuggestionListItem
