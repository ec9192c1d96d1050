/*
 * Groups nine filter callbacks into one value passed as a unit. Seven take no argument, while
 * onFilterSort and onFilterStatus receive the picked JobOfferSort or JobOfferFilterStatus.
 */
package app.jalvenia.actions

import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOfferSort
import com.syletia.jobs.belnevex.shared.offers.ui.model.JobOfferFilterStatus

data class JobOfferFiltersActions(
    val onFiltersApply: () -> Unit,
    val onFiltersClear: () -> Unit,
    val onFiltersRestore: () -> Unit,
    val onFiltersShow: () -> Unit,
    val onFiltersClose: () -> Unit,
    val onFiltersSortingShow: () -> Unit,
    val onFiltersStatusesShow: () -> Unit,
    val onFilterSort: (JobOfferSort) -> Unit,
    val onFilterStatus: (JobOfferFilterStatus) -> Unit
)
