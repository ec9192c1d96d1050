package app.jalvenia.actions

/**
 * Callbacks for the job offer filter screen; sort and status callbacks receive the chosen value.
 */
data class JobOfferFiltersActions(
    val onFiltersApply: () -> Unit,
    val onFiltersClear: () -> Unit,
    val onFiltersRestore: () -> Unit,
    val onFiltersShow: () -> Unit,
    val onFiltersClose: () -> Unit,
    val onFiltersSortingShow: () -> Unit,
    val onFiltersStatusesShow: () -> Unit,
    val onFilterSort: (JobOfferSorting) -> Unit,
    val onFilterStatus: (JobOfferStatuses) -> Unit
)
