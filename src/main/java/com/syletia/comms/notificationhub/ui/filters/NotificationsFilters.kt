/*
 * Shows a horizontally scrolling row of chips, one per filter in the given state, and passes taps
 * to the caller instead of changing the selection itself. A chip is highlighted when it equals
 * state.selectedFilter, so the highlight moves only when the caller supplies an updated state. The
 * preview does this by keeping the state in a remembered mutable value.
 */
package com.syletia.comms.notificationhub.ui.filters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.syletia.comms.notificationhub.designSystemPreview
import com.syletia.comms.notificationhub.ui.common.LocalComponents
import com.syletia.comms.notificationhub.ui.common.NotificationHubTheme

import model.NotificationsFilter

/**
 * Chip content and selection come only from state, and onFilterClick receives the tapped filter
 * object as it is.
 */
@Composable
internal fun NotificationsFilters(
    state: NotificationsFiltersState,
    onFilterClick: (filter: NotificationsFilter) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .testTag("NotificationsFilters"),
        contentPadding = PaddingValues(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Items are added by count with no key, so each chip is tracked by its position in
        // filters, and an empty list gives an empty row.
        items(state.filters.size) { index ->
            val filter = state.filters[index]
            LocalComponents.current.Chip(
                text = filter.label,
                selected = filter == state.selectedFilter,
                onClick = { onFilterClick(filter) },
                modifier = Modifier,
                prefixLogo = filter.iconUrl
            )
        }
    }
}

@Preview
@Composable
private fun NotificationsFiltersPreview() {
    // The same instance is both the initial selection and the first list entry, so the All chip
    // starts highlighted.
    val allFilter = NotificationsFilter(
        tag = "all",
        label = "All",
        hasSelectedStyle = true
    )
    // Remembered state lets preview clicks move the selection. Copy changes only selectedFilter
    // and leaves each filter's hasSelectedStyle flag as built.
    val state = remember {
        mutableStateOf(
            NotificationsFiltersState(
                visible = true,
                selectedFilter = allFilter,
                filters = listOf(
                    allFilter,
                    NotificationsFilter(
                        tag = "unread",
                        label = "Unread",
                        hasSelectedStyle = false
                    ),
                    NotificationsFilter(
                        tag = "delivery",
                        label = "Delivery",
                        hasSelectedStyle = false,
                        iconUrl = "https://cdn.example/v1/files/document"
                    )
                )
            )
        )
    }
    NotificationHubTheme(designSystemPreview) {
        // Each tap stores a copy holding the tapped filter, which recomposes the row with that
        // chip selected.
        NotificationsFilters(
            state = state.value,
            onFilterClick = {
                state.value = state.value.copy(selectedFilter = it)
            }
        )
    }
}
