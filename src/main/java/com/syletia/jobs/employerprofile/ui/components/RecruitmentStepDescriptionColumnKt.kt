/*
 * Stacks a recruitment step's title over its description, aligned to the top and start, with the
 * title in emphasized body text and the description in plain body text.
 */
package com.syletia.jobs.employerprofile.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.emphasized
import belnevex.company.RecruitmentStep

@Composable
fun RecruitmentStepDescriptionColumn(
    step: RecruitmentStep,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes only on the Column, so size and padding set by the parent apply
    // to the whole two-line block.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = step.title,
            style = OlxTypography.body.emphasized()
        )
        Text(
            text = step.description,
            style = OlxTypography.body
        )
    }
}
