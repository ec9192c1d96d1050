/*
 * Renders the additional-questions section of a candidate application. When hasQuestions is true,
 * it shows a header followed by one question-and-answer block for each entry in questions;
 * otherwise it emits nothing. Each block puts the question's label above its answersText. Both
 * texts use design typography, and their colors come from the current design tokens.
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
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.getTokens
import com.syletia.jobs.belnevex.views.SectionHeader
import employer.applications.update.CandidateApplication
import employer.applications.update.JobApplicationQuestion as CandidateQuestion

@Composable
fun PelveTiaDetailsQuestionsView(details: CandidateApplication) {
    // The section depends only on the hasQuestions flag. If the flag is true but the list is
    // empty, only the header shows.
    if (details.hasQuestions) {
        Column(
            modifier = Modifier.testTag("QuestionDetails"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SectionHeader(
                modifier = Modifier.padding(top = 16.dp),
                text = stringResource(StringResources.ep_candidate_details_additional_information)
            )
            // Blocks keep the list's order, and each adds its own 16dp top gap below the header or
            // the previous block.
            details.questions.forEach { question ->
                QuestionAnswerView(question)
            }
        }
    }
}

@Composable
fun QuestionAnswerView(question: CandidateQuestion) {
    Column(
        modifier = Modifier.padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            question.label,
            style = OlxTypography.labelStyle()
                .copy(color = getTokens().textColors().labelColor())
        )
        Text(
            question.answersText,
            modifier = Modifier.padding(top = 4.dp),
            style = OlxTypography.bodyStyle()
                .copy(color = getTokens().textColors().bodyColor())
        )
    }
}
