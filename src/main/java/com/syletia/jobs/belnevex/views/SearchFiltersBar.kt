/*
 * Lays out a search field and a filters badge side by side in one row, using a ConstraintLayout
 * whose positions come from a separate ConstraintSet. The two are matched to their constraints by
 * the shared layout ids. Search text and filter state come from the caller, and text edits and
 * icon clicks go straight back through the callbacks.
 */
package com.syletia.jobs.belnevex.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension

@Composable
fun SearchFiltersBar(
    placeholder: String? = "",
    searchPhrase: String,
    filtersActive: Boolean,
    onSearchPhrase: (String) -> Unit,
    onFilterIconClick: () -> Unit
) {
    val constraintSet = searchBarConstraints()

    ConstraintLayout(
        constraintSet,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
    ) {
        // A null placeholder is passed on as an empty hint.
        SearchBar(
            modifier = Modifier.layoutId(SEARCH_BAR_ID),
            query = searchPhrase,
            hint = placeholder ?: "",
            onQueryChanged = onSearchPhrase,
            // The keyboard-visibility change is ignored here
            onFocused = {}
        )

        FiltersBadge(
            modifier = Modifier.layoutId(FILTERS_ID),
            showBadge = filtersActive,
            onIconClick = onFilterIconClick
        )
    }
}

fun searchBarConstraints(): ConstraintSet {
    return ConstraintSet {
        val searchBar = createRefFor(SEARCH_BAR_ID)
        val filters = createRefFor(FILTERS_ID)

        constrain(searchBar) {
            // A bias of 0 keeps the field anchored at the start, and fillToConstraints stretches
            // it across the gap up to the badge.
            linkTo(
                start = parent.start,
                end = filters.start,
                bias = 0f
            )
            top.linkTo(parent.top)
            width = Dimension.fillToConstraints
        }

        // The badge keeps its own content size, pinned to the top-end corner.
        constrain(filters) {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        }
    }
}

/**
 * These ids must match between layoutId and createRefFor, or the child gets no constraints.
 */
private const val SEARCH_BAR_ID = "search_bar_id"
private const val FILTERS_ID = "filters_id"
