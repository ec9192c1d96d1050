/*
 * Shows a progress indicator centered in a Box that fills the available width, tagged so UI tests
 * can find it.
 */
package com.norravia.bratevo.impl.ui.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.norravia.design.components.ProgressIndicator

@Composable
fun LoadingIndicator() {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // Tests look this node up by the "ProgressIndicator" tag, so renaming the tag breaks them.
        ProgressIndicator(
            modifier = Modifier.testTag("ProgressIndicator")
        )
    }
}
