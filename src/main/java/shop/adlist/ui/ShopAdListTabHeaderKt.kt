/*
 * Lays out the header of a shop's ad list as a column holding a search bar, a category selector
 * and a results bar with sorting and view-type controls. The search text lives in local saveable
 * state seeded from searchQuery, while everything else comes in through parameters and goes out
 * through callbacks. The category selector shows the chosen category and offers a clear action
 * only when one is set.
 */
package shop.adlist.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import com.norravia.design.components.SearchBar
import com.norravia.common.parameter.ValueModel
import com.norravia.listing.CategorySelector
import com.norravia.listing.ListItemType
import com.norravia.listing.compose.ViewTypeSortingBar

/**
 * Every parameter has a default, so callers pass only the callbacks and values they need.
 */
@Composable
fun ShopAdListTabHeader(
    searchQuery: String? = null, // Nullable
    onSearch: (String?) -> Unit = {},
    adCount: Int = 0,
    sortOptions: List<ValueModel> = emptyList(),
    sortLabel: String? = null, // Nullable
    onTabClick: () -> Unit = {},
    onQueryChange: (String) -> Unit = {},
    viewType: ListItemType = ListItemType.Grid,
    onViewTypeClick: () -> Unit = {},
    onViewTypeSelected: (ListItemType) -> Unit = {},
    onSelectCategory: () -> Unit = {},
    onClearCategory: () -> Unit = {},
    selectedCategory: String? = null, // Nullable
) {
    // Editable search text, saved across recreation and reset when searchQuery changes
    var query by rememberSaveable(searchQuery) { 
        // A null searchQuery becomes an empty string, so SearchBar always receives non-null text.
        mutableStateOf(searchQuery ?: "") // Internal state as String
    }

    Column {
        // Typing only changes local state, and onSearch fires only on submit with the current
        // text. Clearing empties the text and reports null rather than an empty string.
        SearchBar(
            query = query,
            onQueryChange = { query = it }, // Lambda type matches (String) -> Unit
            onSearch = { onSearch(query) }, // query is String, fits String? param
            onClear = { query = ""; onSearch(null) }, // Explicitly pass null
            hint = stringResource(R.string.search_bar_hint)
        )
        
        Box(modifier = Modifier.padding(top = 8.dp)) {
            // An empty name counts as no selection, so "" falls back to the default category label
            // and hides the clear action.
            val categoryLabel = if (!selectedCategory.isNullOrEmpty()) selectedCategory else stringResource(R.string.search_category)
            CategorySelector(
                text = categoryLabel,
                onClick = onSelectCategory,
                onClear = if (!selectedCategory.isNullOrEmpty()) onClearCategory else null
            )
        }

        // adCount is both the plural quantity and the format argument, so a count of 1 picks the
        // singular form and fills in 1.
        val resultsText = pluralStringResource(R.plurals.x_ads_for_you, adCount, adCount)
        // A chosen sort option is passed to onQueryChange, and a click on the sort control calls
        // onTabClick.
        ViewTypeSortingBar(
            text = resultsText,
            sortList = sortOptions,
            selectedSort = sortLabel,
            onClickSort = onTabClick,
            onSort = onQueryChange,
            viewType = viewType,
            onClickViewType = onViewTypeClick,
            onViewTypeSelected = onViewTypeSelected
        )
    }
}
