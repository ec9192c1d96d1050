/*
 * Emits the bio-id explanation as a heading and a body text, both in the primary text colour.
 * There is no container of its own, so the two texts are laid out by whatever layout calls this
 * composable.
 */
package com.syletia.jobs.jobposting.impl.midara.ui.auth.view.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.fixeads.olxportugal.R

/* Kotlin form of the compiled MidaRaExplanationHeaderKt.java: a heading and a body text, each with 24dp bottom padding. */
@Composable
fun MidaRaExplanationHeader() {
    // Both texts read the colour from getTokens on each composition and differ only in string and
    // style: heading2 here, bodyStyle below.
    Text(
        text = stringResource(R.string.jobs_posting_bio_id_header),
        modifier = Modifier.padding(bottom = 24.dp),
        color = getTokens().textColors.primary,
        style = HeadingStyles.heading2,
    )
    Text(
        text = stringResource(R.string.jobs_posting_bio_id_content),
        modifier = Modifier.padding(bottom = 24.dp),
        color = getTokens().textColors.primary,
        style = OlxTypography.bodyStyle,
    )
}
