package filters

import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationRate
import com.syletia.jobs.belnevex.shared.applications.ui.model.JobApplicationFilterSort
import com.syletia.jobs.belnevex.shared.applications.ui.model.JobApplicationFilterStatus

/**
 * Callbacks of the applications list's filters: the sheet's opening, closing and hiding, apply and
 * reset, and each filter's change with the chosen value (the filters view names this class
 * CompatibilitySection).
 */
data class FiltersActions(
    val onFiltersApplied: () -> Unit,
    val onFiltersClosed: () -> Unit,
    val onSheetHidden: () -> Unit,
    val onApply: () -> Unit,
    val onReset: () -> Unit,
    val sortMenuClick: () -> Unit,
    val sortChanged: (JobApplicationFilterSort) -> Unit,
    val statusChanged: (JobApplicationFilterStatus) -> Unit,
    val ratingChanged: (JobApplicationRate?) -> Unit,
    val noteChanged: (Boolean) -> Unit,
    val attachmentChanged: (Boolean) -> Unit,
    val unreadChanged: (Boolean) -> Unit,
)
