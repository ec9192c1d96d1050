/*
 * Renders the preferred-location card, which has two modes chosen by whether preferenceRange has a
 * non-blank locationName. With a name, it shows the name followed by a distance text, plus an edit
 * icon. Without one, it shows a tertiary button instead. Both controls open the location chooser
 * through openLocationChooserAction, passing true from the edit icon and false from the add
 * button, so the caller can tell which control was used.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.compose.tab

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.drawable.StringResources
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.LocalOlxColors
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.SmallCapsStyles
import com.syletia.jobs.candidateprofile.impl.CandidateProfileIcons
import com.syletia.jobs.candidateprofile.impl.CandidateProfileStrings
import model.PreferencesUiState

@Composable
fun PreferencesCardLocation(
    preferenceRange: PreferencesUiState.PreferenceStateRange?,
    distance: Int?,
    openLocationChooserAction: (Boolean) -> Unit
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        shape = RoundedCornerShape(4.dp),
        color = LocalOlxColors.current.greyShade1
    ) {
        Column(modifier = Modifier.padding(16.dp)) {

            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // This is null when preferenceRange is null, and that case is treated the same as
                // a blank name.
                val rangeText = preferenceRange?.locationName
                Text(
                    text = stringResource(StringResources.cp_preferences_location_title).uppercase(),
                    modifier = Modifier.padding(top = 4.dp),
                    style = SmallCapsStyles.captionSmall.copy(color = LocalOlxColors.current.greyShade5)
                )
                // This uses the same test as the branch below, so the edit icon appears exactly
                // when the name and distance line are shown and never alongside the add button.
                if (!rangeText.isNullOrBlank()) {
                    // Padding is applied after size, so the 7dp start inset sits inside the 24dp
                    // box and the icon is drawn in the remaining width rather than widening the
                    // box.
                    Image(
                        painterResource(CandidateProfileIcons.ic_edit_button),
                        null,
                        modifier = Modifier
                            .size(24.dp)
                            .padding(start = 7.dp)
                            .align(Alignment.CenterEnd)
                            .clickable {
                                openLocationChooserAction(true)
                            },
                    )
                }
            }

            // A non-blank name implies that preferenceRange is non-null, which lets the builder
            // below read locationName without a null check.
            if (!preferenceRange?.locationName.isNullOrBlank()) {
                Row(
                    modifier = Modifier
                        .align(Alignment.Start)
                        .padding(top = 6.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Both parts go into one Text as two spans: the name in greyShade7, then the
                    // range text in the lighter greyShade5, both in the detail typography. This
                    // lets them flow and wrap together as a single text.
                    val annotatedString: AnnotatedString =
                        buildAnnotatedString {
                            withStyle(
                                style = OlxTypography.detail.copy(color = LocalOlxColors.current.greyShade7)
                                    .toSpanStyle()
                            ) {
                                append(preferenceRange.locationName)
                            }

                            // A null distance is formatted as 0, so distance = null and distance =
                            // 0 render the same range text.
                            val rangeFormat = stringResource(
                                CandidateProfileStrings.location_range_format,
                                distance ?: 0
                            )
                            withStyle(
                                style = OlxTypography.detail.copy(color = LocalOlxColors.current.greyShade5)
                                    .toSpanStyle()
                            ) {
                                append(rangeFormat)
                            }
                        }
                    Text(text = annotatedString)
                }
            } else {
                // This button is shown when preferenceRange is null as well as when its name is
                // null or blank.
                OlxButtons.tertiaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    contentModifier = Modifier.padding(horizontal = 2.dp),
                    text = stringResource(StringResources.cp_zero_recommendations_add_location),
                    onClick = { openLocationChooserAction(false) },
                )
            }
        }
    }
}
