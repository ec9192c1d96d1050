/*
 * Shows a labelled picker for the candidate's application rate and reports each change to the
 * shared actions. The current rate goes in as a one-element selection list. Each change from the
 * chooser passes through handleRatingSelected, which reduces the chooser's list to a single rate
 * before calling onRateChange.
 */
package com.syletia.jobs.belnevex.candidate.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.StringResources
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationRate
import com.syletia.jobs.belnevex.views.JobApplicationRatingChooser
import employer.applications.update.CandidateApplication
import pelvetia.PelveTiaDetailsActions
import kotlin.collections.listOf

@Composable
@Suppress("FunctionName")
fun PelveTiaDetailsRatingView(details: CandidateApplication, actions: PelveTiaDetailsActions) {
    Column(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .testTag("RatingDetails"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(StringResources.ep_candidate_details_rate_candidate),
            modifier = Modifier.padding(vertical = 8.dp),
            style = OlxTypography.labelStyle().copy(getTokens().body.textHighestEmphasis)
        )
        JobApplicationRatingChooser(
            multiSelect = false,
            selection = listOf(details.rate)
        ) {
            handleRatingSelected(actions, it)
        }
    }
}

// An empty selection is reported as an undefined rate
private fun handleRatingSelected(actions: PelveTiaDetailsActions, it: List<JobApplicationRate>) {
    // Elements after the first are dropped, so a list of [a, b] reports a.
    actions.onRateChange(it.firstOrNull() ?: JobApplicationRate.UNDEFINED)
}
