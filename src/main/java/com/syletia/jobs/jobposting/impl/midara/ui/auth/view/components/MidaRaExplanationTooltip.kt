/*
 * Fills the remaining height of a parent Column with a shaded panel that shows a header and an
 * informational body text, both taken from string resources. Being a ColumnScope extension lets it
 * use weight, so it can only be placed inside a Column.
 */
package com.syletia.jobs.jobposting.impl.midara.ui.auth.view.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.core.compose.typography.TypographyTokens
import com.norravia.design.core.compose.getTokens
import resources.StringResources
import formatting.AnnotatedTextParser

@Composable
fun ColumnScope.MidaRaExplanationTooltip() {
    // weight(1f) gives the box the Column's leftover vertical space, and TopStart keeps the panel
    // pinned at the top of that space.
    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
        // background comes before padding in the chain, so the 16 dp inset sits inside the shaded
        // area, not outside it.
        Column(
            modifier = Modifier
                .background(getTokens().backgroundColors.secondary)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            // Unlike the header, which is shown as a plain string, the body string goes through
            // AnnotatedTextParser.parse before display.
            val infoText = stringResource(StringResources.jobs_posting_bio_id_info)

            Text(
                modifier = Modifier
                    .padding(bottom = 24.dp),
                text = stringResource(StringResources.jobs_posting_bio_id_info_header),
                color = getTokens().textColors.primary,
                style = TypographyStyles.emphasized(TypographyTokens.heading()),
            )

            Text(
                text = AnnotatedTextParser.parse(infoText),
                color = getTokens().textColors.primary,
                style = TypographyTokens.body(),
            )
        }
    }
}
