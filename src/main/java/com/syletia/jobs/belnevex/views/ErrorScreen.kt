package com.syletia.jobs.belnevex.views

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.OlxInfoState
import com.norravia.ui.view.OlxInfoState

/* Kotlin form of ErrorScreenKt.java (compiled Compose). */

/** The error state in a scrollable container tagged "ErrorScreen". */
@Composable
fun ErrorScreen(modifier: Modifier = Modifier, olxInfoState: OlxInfoState = OlxErrorDefault()) {
    OlxInfoState(modifier.verticalScroll(rememberScrollState()).testTag("ErrorScreen"), olxInfoState)
}
