/*
 * Draws a row of three chips above the orders list: a filter chip showing how many filter values
 * are selected, a status chip showing the label of the pending sort choice, and a calendar chip
 * with no text. The first two chips hand taps to the caller's callbacks, while the calendar chip's
 * tap does nothing.
 */
package com.norravia.delivery.orders.overview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.chip.ChipComponent
import com.norravia.delivery.orders.criteria.CriteriaState
import com.norravia.delivery.orders.criteria.sort.text

@Composable
fun FilterSortBar(
    criteriaState: CriteriaState,
    onShowSortClick: () -> Unit,
    onShowFilterClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // A null selection counts as zero, so the chip reads "Filter (0)"; three selected values
        // give "Filter (3)".
        val filterList = criteriaState.filterState.selectedValues?.size ?: 0

        ChipComponent(
            text = "Filter ($filterList)",
            selected = false,
            onClick = onShowFilterClick,
            modifier = Modifier.height(32.dp),
            trailingIcon = filterIcon
        )

        // Reads the temp sort value rather than a committed one; when it is null the chip shows
        // "Status: " with nothing after it.
        val sortType = criteriaState.sortState.temp?.text

        ChipComponent(
            text = "Status: ${sortType ?: ""}",
            selected = false,
            onClick = onShowSortClick,
            modifier = Modifier
                .padding(start = 16.dp)
                .height(32.dp),
            leadingIcon = double_arrow
        )

        ChipComponent(
            text = "",
            selected = false,
            onClick = {},
            modifier = Modifier
                .padding(start = 16.dp)
                .height(32.dp),
            trailingIcon = smallCalendarIcon
        )
    }
}
