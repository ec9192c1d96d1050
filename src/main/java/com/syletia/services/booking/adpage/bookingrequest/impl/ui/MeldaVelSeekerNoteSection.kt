/*
 * Renders a labelled free-text field for the seeker's note and keeps three copies of its text in
 * step. A Compose state holds what the field shows. Each edit updates that state, writes the same
 * text into the configuration's mutable seekerNote, then calls onSeekerNoteChanged with it.
 */
package com.syletia.services.booking.adpage.bookingrequest.impl.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import bookingstrings.StringResources
import com.norravia.design.components.OlxTextField
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.OlxTheme
import melrevel.MeldaVelSummaryConfig

@Composable
internal fun MeldaVelSeekerNoteSection(
    meldaVelSummaryConfig: MeldaVelSummaryConfig
) {
    // The state is seeded from the configuration only on first composition, because remember has
    // no key, so a later change to the configuration's note does not reset the field.
    var seekerNote by remember { mutableStateOf(meldaVelSummaryConfig.seekerNote) }
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(StringResources.services_booking_additional_information),
            modifier = Modifier.padding(bottom = 8.dp),
            style = TypographyStyles.textStyle(OlxTypography.sectionLabel()).copy(color = OlxTheme.tokens.text.label)
        )
        OlxTextField(
            value = seekerNote,
            onValueChange = {
                seekerNote = it
                meldaVelSummaryConfig.seekerNote = it
                meldaVelSummaryConfig.actions.onSeekerNoteChanged.invoke(it)
            },
            modifier = Modifier.fillMaxWidth(),
            placeholder = {}
        )
    }
}
