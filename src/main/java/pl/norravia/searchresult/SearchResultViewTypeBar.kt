package pl.norravia.searchresult

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.pluralStringResource
import com.norravia.listing.compose.SortingLegalNote
import com.norravia.listing.compose.ViewTypeSortingBar
import pl.velvolin.app.newhomepage.SearchResultViewModel
import pl.velvolin.app.newhomepage.controller.SearchBarListController
import com.fixeads.olxportugal.R as AppR

/**
 * The bar over the search results (written from its caller, SearchResultFragment): how many ads
 * the search found, its sort order and the list's view type. A new sort order runs the search again.
 */
@Composable
fun SearchResultViewTypeBar(viewModel: SearchResultViewModel, controller: SearchBarListController) {
    val uiState by viewModel.uiState.collectAsState()
    val viewType by viewModel.listItemType.collectAsState()
    val lastPage by viewModel.lastPage.collectAsState()
    val count = lastPage?.metadata?.totalElements ?: 0
    Column {
        ViewTypeSortingBar(
            text = pluralStringResource(AppR.plurals.search_results_count, count, count),
            sortList = uiState.sortingValues,
            selectedSort = uiState.selectedSortingValue,
            onSort = { value ->
                viewModel.paramFields.parameterFields()["sort_by"]?.value = value
                viewModel.updateSortingState(false)
                controller.resetListState()
                controller.applyFilterChanges()
            },
            viewType = viewType,
            onViewTypeSelected = viewModel::saveViewType,
        )
        if (uiState.showSortingLegalInfo) {
            SortingLegalNote()
        }
    }
}
