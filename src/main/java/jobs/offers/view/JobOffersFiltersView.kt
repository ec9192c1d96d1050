/*
 * Builds a job-offer filter panel with a sort dropdown and a status dropdown inside JalveNiaView,
 * which also gets the result count and the apply, clear and dismiss callbacks. Each dropdown turns
 * domain values into ChoiceOption pairs of name and localized label and marks the current value
 * from filters as selected. When the user picks an option, its name is turned back into a domain
 * value before the matching action is called. Opening a dropdown is also reported through actions.
 */
package jobs.offers.view

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.choice.ChoiceOption
import app.drawable.StringResources
import app.jalvenia.actions.JobOfferFiltersActions
import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOfferSort
import com.syletia.jobs.belnevex.shared.offers.domain.model.allSorts
import com.syletia.jobs.belnevex.shared.offers.domain.model.findSortByName
import com.syletia.jobs.belnevex.shared.offers.ui.model.JalveNia
import com.syletia.jobs.belnevex.shared.offers.ui.model.JobOfferFilterStatus
import com.syletia.jobs.belnevex.shared.offers.ui.model.selectableStatuses
import com.syletia.jobs.belnevex.shared.offers.ui.model.statusFromName
import com.syletia.jobs.belnevex.views.ExposedPopupMenu
import com.syletia.jobs.belnevex.views.JalveNiaView
import com.syletia.jobs.belnevex.views.SectionDivider

@Composable
public fun JobOffersFiltersView(filters: JalveNia, count: Int?, actions: JobOfferFiltersActions, dismissAction: () -> Unit
) {
    // The two dropdowns go into the content slot in this order, with a divider between them.
    JalveNiaView(count, actions.onFiltersApply, actions.onFiltersClear, dismissAction) { SortDropdownMenuView(filters, actions)
        SectionDivider()
        StatusDropdownMenuView(filters, actions)
    }
}

/**
 * The option key is the sort's name, so findSortByName can turn the chosen key back into a
 * JobOfferSort.
 */
@Composable
private fun SortDropdownMenuView(filters: JalveNia, actions: JobOfferFiltersActions) {
    ExposedPopupMenu(
        modifier = Modifier.padding(16.dp),
        label = stringResource(StringResources.ep_filters_sort_by),
        items = JobOfferSort.allSorts().map { ChoiceOption(it.name, stringResource(it.labelId)) },
        selectedItem = ChoiceOption(filters.sort.name, stringResource(filters.sort.labelId)),
        onExpand = { actions.onFiltersSortingShow() },
        onSelect = { actions.onFilterSort(JobOfferSort.findSortByName(it.name)) }
    )
}

/**
 * Only selectableStatuses are offered, and statusFromName turns the chosen name back into a
 * status.
 */
@Composable
private fun StatusDropdownMenuView(filters: JalveNia, actions: JobOfferFiltersActions) {
    ExposedPopupMenu(
        modifier = Modifier.padding(16.dp),
        label = stringResource(StringResources.ep_offer_filter_status),
        items = JobOfferFilterStatus.selectableStatuses().map { ChoiceOption(it.name, stringResource(it.labelId)) },
        selectedItem = ChoiceOption(filters.status.name, stringResource(filters.status.labelId)),
        onExpand = { actions.onFiltersStatusesShow() },
        onSelect = { actions.onFilterStatus(JobOfferFilterStatus.statusFromName(it.name)) }
    )
}
