/*
 * Shows a list of specializations in one of two ways: on the ad page it hands the whole list to
 * the ad page's own view, and elsewhere it draws a wrapping row of chips. Each chip's onSelected
 * does nothing, so tapping a chip never changes which ones are marked.
 */
package specializationsui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.specialization.Specialization
import designsystem.SelectableChip
import specialization.ui.AdPageSpecializationsView

/**
 * The specializations as read-only chips, each shown selected as given; on the ad page
 * (isAdPage) the ad page's titled list, collapsed.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SpecializationChips(specializations: List<Specialization>, isAdPage: Boolean) {
    // On the ad page no chips are drawn at all; the early return keeps the FlowRow below from
    // adding a second copy of the list.
    if (isAdPage) {
        AdPageSpecializationsView(specializations, expanded = false)
        return
    }
    FlowRow(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Chips keep the list's order, and each one's marked state comes straight from its
        // Specialization.
        specializations.forEach { SelectableChip(text = it.name, isSelected = it.selected, onSelected = {}) }
    }
}
