package com.syletia.jobs.belnevex.views

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.OlxInfoState
import com.norravia.ui.view.OlxInfoState

/* Kotlin form of EmptyScreenKt.java (compiled Compose). */

/** The empty state in a scrollable container tagged "EmptyScreen". */
@Composable
fun EmptyScreen(modifier: Modifier = Modifier, olxInfoState: OlxInfoState = OlxEmptyDefault()) {
    OlxInfoState(modifier.verticalScroll(rememberScrollState()).testTag("EmptyScreen"), olxInfoState)
}
