/*
 * Draws a dashboard card that sums up a candidate's job preferences and offers a button to edit
 * them. CardPreferences takes the five preference values and two callbacks. It works out once
 * whether nothing is set, then shows either an intro description and hint, or one
 * PreferencesProvidedSection per preference with a completed or not-completed mark. The same flag
 * picks the button label. Taps on the button and the info icon only go to the caller's callbacks,
 * and no state is kept here.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose

import android.view.View
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import app.drawable.DrawableIds
import resources.StringResources
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.SmallCapsStyles
import com.syletia.jobs.candidateprofile.impl.CandidateProfileIcons
import model.PreferencesUiState

/**
 * The tooltip callback receives the tapped Android View, so the caller can anchor a tooltip to it.
 * The edit callback is passed straight to the button as its click handler.
 */
@Composable
fun CardPreferences(
    occupations: List<String>,
    location: PreferencesUiState.PreferenceStateRange?,
    contractTypes: List<String>,
    workingTypes: List<String>,
    salary: PreferencesUiState.SalaryDetails?,
    openPreferencesAction: () -> Unit,
    openPreferencesTooltipAction: (view: View) -> Unit
) {
    // The card counts as empty only when all five checks hold. A null salary makes salary?.amount
    // == 0.0 false, so a null salary alone keeps the card out of the empty state. A null location
    // and an empty location text count the same.
    val hasNoPreferences = occupations.isEmpty() &&
            location?.locationName.isNullOrEmpty() &&
            contractTypes.isEmpty() &&
            workingTypes.isEmpty() &&
            salary?.amount == 0.0

    // Padding comes before background in the modifier chain, so the card colour and rounded
    // corners are drawn inside the 16dp side and bottom margins rather than under them.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            .background(
                getTokens().surface.card,
                RoundedCornerShape(4.dp)
            ),
        elevation = 4.dp
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp)
        ) {
            // The Box spans the full card width, so the 150dp illustration sits centred and the
            // info icon overlays the box's top-right corner, not the image's.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = CandidateProfileIcons.ic_new_job),
                    contentDescription = null,
                    modifier = Modifier
                        .size(150.dp)
                )
                // A classic ImageView is wrapped here instead of a Compose Image so that its click
                // listener can hand an Android View to openPreferencesTooltipAction.
                AndroidView(
                    modifier = Modifier.align(Alignment.TopEnd),
                    factory = {
                        ImageView(it).apply {
                            this.setImageDrawable(
                                ContextCompat.getDrawable(
                                    it,
                                    DrawableIds.olx_ic_bratevo_info
                                )
                            )
                            setOnClickListener { view -> openPreferencesTooltipAction(view) }

                        }
                    }
                )
            }
            Text(
                modifier = Modifier.padding(top = 4.dp),
                style = HeadingStyles.heading4.copy(color = getTokens().text.primary),
                text = stringResource(id = StringResources.cp_preferences_title)
            )
            // In the empty state no per-preference rows are shown, only a description and a hint
            // in the secondary text colour.
            if (hasNoPreferences) {
                Text(
                    modifier = Modifier.padding(top = 8.dp),
                    style = OlxTypography.body.copy(color = getTokens().text.primary),
                    text = stringResource(id = StringResources.cp_preferences_description)
                )
                Text(
                    modifier = Modifier.padding(top = 16.dp),
                    style = OlxTypography.body.copy(color = getTokens().text.secondary),
                    text = stringResource(id = StringResources.cp_preferences_hint)
                )
            } else {
                // Each row's status is worked out on its own, so the card can mix states. For
                // example, occupations ["Driver"], no location, empty lists and salary amount 0.0
                // give a completed job title row and four not-completed rows.
                PreferencesProvidedSection(
                    StringResources.cp_preferences_job_title,
                    occupations.isNotEmpty()
                )
                PreferencesProvidedSection(
                    StringResources.cp_preferences_location,
                    location?.locationName.isNullOrEmpty().not()
                )
                PreferencesProvidedSection(
                    StringResources.cp_preferences_working_hours,
                    workingTypes.isEmpty().not()
                )
                PreferencesProvidedSection(
                    StringResources.cp_preferences_contract_type,
                    contractTypes.isEmpty().not()
                )
                // This check is the opposite of the one in hasNoPreferences. A null salary gives
                // null != 0.0, which is true, so the salary row shows as completed. Only an amount
                // of exactly 0.0 shows as not completed.
                PreferencesProvidedSection(
                    StringResources.cp_preferences_salary,
                    salary?.amount != 0.0
                )
            }

            // The height is set before the top padding, so the 20dp gap is taken out of the 64dp.
            // That leaves about 44dp for the button itself.
            OlxButtons.primaryIconButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp)
                    .padding(top = 20.dp),
                contentModifier = Modifier.padding(horizontal = 2.dp),
                text = if (hasNoPreferences) {
                    stringResource(id = StringResources.cp_preferences_add)
                } else {
                    stringResource(id = StringResources.cp_preferences_add_more)
                },
                textAlign = TextAlign.Center,
                onClick = openPreferencesAction
            )
        }
    }
}

/**
 * Renders one preference as an uppercased caption, with a row under it whose icon and status text
 * both depend on completed. It emits its items without a wrapping layout, so they stack in the
 * caller's Column.
 */
@Composable
fun PreferencesProvidedSection(@StringRes labelRes: Int, completed: Boolean) {
    Text(
        modifier = Modifier
            .padding(top = 8.dp),
        style = SmallCapsStyles.captionSmall.copy(color = getTokens().text.secondary),
        text = stringResource(id = labelRes).uppercase()
    )
    Row(
        modifier = Modifier.padding(top = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The tint is the same primary icon colour in both states, so only the icon shape (check
        // or question mark) tells them apart. The null content description leaves the status text
        // beside it to carry the meaning.
        Image(
            painter = painterResource(
                id = if (completed) {
                    DrawableIds.olx_ic_check_filled
                } else {
                    DrawableIds.olx_ic_question_mark
                }
            ),
            modifier = Modifier
                .size(16.dp),
            colorFilter = ColorFilter.tint(getTokens().icon.primary),
            contentDescription = null
        )
        Text(
            modifier = Modifier.padding(start = 8.dp),
            style = OlxTypography.body,
            text = if (completed) {
                stringResource(id = StringResources.cp_completed)
            } else {
                stringResource(id = StringResources.cp_not_completed)
            }
        )
    }
}
