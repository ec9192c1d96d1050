/*
 * Renders an employer's benefits as a full-width card with an uppercased header above a centered,
 * wrapping row that holds one EmployerBenefitTile per JobBenefit. It keeps no state, so what it
 * shows depends only on the list passed in, in that list's order. The test tag lets UI tests find
 * the card.
 */
package employerprofile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.captionSmall
import com.syletia.jobs.employerprofile.domain.models.JobBenefit
import com.syletia.jobs.employerprofile.ui.components.EmployerBenefitTile
import resources.StringResources

/**
 * FlowRow is an experimental Compose foundation API, so the opt-in is needed to call it.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun EmployerBenefitsCard(benefits: List<JobBenefit>) = Card(
    modifier = Modifier
        .testTag("employer_profile_benefits")
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 8.dp),
) {
    Column(
        modifier = Modifier
            .background(tokens.colors.bgPrimary)
            .padding(16.dp, 24.dp),
    ) {
        // Kotlin's uppercase() uses locale-invariant rules, so the header's casing does not depend
        // on the device locale.
        Text(
            text = stringResource(StringResources.e_profile_jobs_benefits_header).uppercase(),
            color = tokens.colors.textInverted,
            style = captionSmall
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Tiles fill a line and then wrap onto the next, and each line is centered. With an empty
        // list the card shows only the header and the spacer.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
        ) {
            benefits.forEach { benefit ->
                EmployerBenefitTile(
                    benefit = benefit
                )
            }
        }
    }
}
