package com.syletia.jobs.employerprofile.joboffers.ui.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.OlxInfoState
import com.norravia.ui.view.OlxInfoState

/**
 * Composable showing the empty search result for job offers. The state defaults to the empty
 * preset when omitted. (Kotlin form of EmployerJobOffersEmptySearchResultKt.java, compiled Compose, which stays out.)
 */
@Composable
fun EmployerJobOffersEmptySearchResult(olxInfoState: OlxInfoState = OlxEmptyDefault()) {
    OlxInfoState(Modifier.testTag("employer_job_offers_empty_search"), olxInfoState)
}
