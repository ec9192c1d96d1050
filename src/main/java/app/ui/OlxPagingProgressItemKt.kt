/*
 * Shows a centered ellipsis progress indicator in a full-width box with 24dp padding, tagged with
 * a fixed test tag so UI tests can find it.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.norravia.design.components.EllipsisProgressIndicator

@Composable
fun OlxPagingProgressItem(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, and the width, padding and tag are chained after it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(24.dp)
            .testTag(tag = "OLX_PAGING_PROGRESS_ITEM_TEST_TAG"),
        contentAlignment = Alignment.Center
    ) {
        EllipsisProgressIndicator()
    }
}
