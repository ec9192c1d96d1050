/*
 * Renders the candidate-status picker. A label sits above a popup menu whose options come from
 * availableStatuses, and the application's current status is preselected. Each option stores the
 * status name as its id. When the user picks an option, fromName turns that name back into a
 * status and passes it to onStatusChange. Opening the menu calls onStatusesShow.
 */
package com.syletia.jobs.belnevex.candidate.ui.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.bodyTextStyle
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationStatus
import com.syletia.jobs.belnevex.shared.applications.domain.model.availableStatuses
import com.syletia.jobs.belnevex.shared.applications.domain.model.fromName
import com.syletia.jobs.belnevex.views.ExposedPopupMenu
import employer.applications.update.CandidateApplication
import pelvetia.PelveTiaDetailsActions
import app.choice.ChoiceOption
import resources.R

@Composable
internal fun PelveTiaDetailsStatusView(
    details: CandidateApplication,
    actions: PelveTiaDetailsActions
) {
    Column(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .testTag("StatusDetails")
    ) {
        Text(
            stringResource(id = R.string.ep_candidate_details_status_candidate),
            modifier = Modifier.padding(vertical = 8.dp),
            style = bodyTextStyle.copy(color = tokens.colors.primary)
        )

        // The id is the status name and the visible text is its localized label. Only the name is
        // used later, when fromName maps the choice back to a status.
        val options =
            JobApplicationStatus.availableStatuses().map { ChoiceOption(it.name, stringResource(it.labelResId)) }
        // The selected item is built the same way as the options, from name and localized label,
        // so it lines up with them by name.
        val selected = ChoiceOption(details.status.name, stringResource(details.status.labelResId))

        ExposedPopupMenu(
            items = options,
            selectedItem = selected,
            onExpand = { actions.onStatusesShow() },
            onSelect = {
                actions.onStatusChange(JobApplicationStatus.fromName(it.name))
            }
        )
    }
}
