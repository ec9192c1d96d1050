/*
 * Builds the additional-information part of the booking summary: a header, a response-time
 * subtitle, a text field for the seeker's note and a counter against a 150-character limit. The
 * field is driven by local Compose state seeded from meldaVelSummaryConfig.seekerNote. Each
 * accepted edit is written to that state, then to seekerNote, then to actions.onSeekerNoteChanged.
 * The counter reads seekerNote back from the config and turns to the error colour once it reaches
 * the limit.
 */
package meldavel.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import melrevel.MeldaVelSummaryConfig
import com.norravia.design.components.OlxTextField
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.bodyTypography
import com.norravia.design.core.compose.typography.captionTypography
import com.norravia.design.core.compose.typography.titleTypography
import com.norravia.design.core.compose.typography.toEmphasizedTextStyle
import com.norravia.design.core.compose.typography.toTextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import bookingstrings.StringResources as TalvoDorStrings

/**
 * Additional information section with description text field.
 *
 * Displays a header, subtitle, description input field, and character count.
 * The description field has a maximum of 150 characters and syncs with the config
 * via the onDescriptionChanged callback.
 *
 * @param meldaVelSummaryConfig The booking summary config handler
 */
@Composable
internal fun MeldaVelAdditionalInformationSection(meldaVelSummaryConfig: MeldaVelSummaryConfig) {
    // remember has no key, so seekerNote is read only on first composition. Later changes to
    // seekerNote made elsewhere do not reset the text shown in the field.
    var descriptionText by remember { mutableStateOf(value = meldaVelSummaryConfig.seekerNote) }

    // Children stack top to bottom with 16dp side padding. The 8dp bottom padding on each child
    // supplies the gaps between them.
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        // Section header
        Text(
            text = stringResource(id = TalvoDorStrings.services_booking_additional_information),
            modifier = Modifier.padding(bottom = 8.dp),
            style =
                titleTypography().toEmphasizedTextStyle().let {
                    // copy keeps the emphasized title style and only replaces its colour with the
                    // primary text token.
                    it.copy(
                        color = getTokens().text().primary,
                    )
                },
        )

        // Subtitle
        Text(
            text = stringResource(id = TalvoDorStrings.services_booking_information_response_time),
            modifier = Modifier.padding(bottom = 8.dp),
            style =
                bodyTypography().toTextStyle().let {
                    // The subtitle keeps the plain body style and only swaps in the secondary text
                    // colour.
                    it.copy(
                        color = getTokens().text().secondary,
                    )
                },
        )

        // Description input field
        OlxTextField(
            value = descriptionText,
            onValueChange = { newValue ->
                if (newValue.length <= 150) {
                    // An edit that would exceed 150 characters is dropped whole, not cut down.
                    // Pasting 20 characters into a 140-character note leaves it unchanged at 140.
                    descriptionText = newValue
                    // seekerNote is set before the callback runs, so anything reading the config
                    // during onSeekerNoteChanged already sees the new text.
                    meldaVelSummaryConfig.seekerNote = newValue
                    meldaVelSummaryConfig.actions.onSeekerNoteChanged(newValue)
                }
            },
            modifier = Modifier
                .height(height = 120.dp)
                .padding(bottom = 8.dp)
                .fillMaxWidth(),
            placeholder = AdditionalInformationSectionLambdas.placeholderLambda,
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Default,
            ),
        )

        // Character count
        val charCount = meldaVelSummaryConfig.seekerNote.length
        // The count is shown against the fixed limit, for example "42/150" for a 42-character
        // note.
        Text(
            text = "$charCount/150",
            modifier = Modifier.padding(bottom = 8.dp),
            style =
                captionTypography().toTextStyle().let {
                    it.copy(
                        color = if (charCount >= 150) {
                            // At 150, the longest the field accepts, the counter reads "150/150"
                            // in the error colour. A seekerNote already longer than 150 when the
                            // screen opens also lands here.
                            getTokens().text().error
                        } else {
                            // Counts from 0 to 149 use the secondary colour, for example
                            // "149/150".
                            getTokens().text().secondary
                        },
                    )
                },
        )
    }
}
