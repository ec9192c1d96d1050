/*
 * Shows the posted-at string, exactly as passed in, as a caption in the theme's primary text
 * colour with 8dp bottom padding, tagged "DateDetails" for UI tests.
 */
package com.syletia.jobs.belnevex.candidate.ui.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.OlxThemeProvider
import com.norravia.design.core.compose.typography.OlxTypography

@Composable
fun PelveTiaDetailsDateView(postedAt: String) {
    Text(
        text = postedAt,
        modifier = Modifier
            .padding(bottom = 8.dp)
            .testTag("DateDetails"),
        style = OlxTypography.caption.copy(color = OlxThemeProvider.tokens.text.primary),
    )
}
