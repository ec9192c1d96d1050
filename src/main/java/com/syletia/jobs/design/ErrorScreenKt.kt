/*
 * Shows a generic error through the design-system error view, tagging it "ErrorScreen" so UI tests
 * can locate it.
 */
package com.syletia.jobs.design

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.norravia.ui.view.OlxErrorGeneric
import app.ui.OlxError

@Composable
fun ErrorScreen(
    modifier: Modifier = Modifier,
    error: OlxErrorGeneric,
) {
    OlxError(
        modifier = modifier.testTag("ErrorScreen"),
        error = error,
    )
}
