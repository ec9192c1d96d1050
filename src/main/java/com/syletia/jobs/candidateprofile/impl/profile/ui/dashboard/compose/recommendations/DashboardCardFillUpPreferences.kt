/*
 * Draws a dashboard prompt card that asks the candidate to fill in job preferences: a header with
 * an icon, hint text and an optional close button, then an occupation section, a location section
 * and, outside apply-form mode, an add-preferences button. FillUpPreferencesCard owns the card's
 * visibility flags and passes its data and callbacks down to PreferredOccupationCard and
 * PreferredLocationCard. Each section chooses between showing the saved values with an edit link
 * and showing a single add button. All edits are reported through the caller's lambdas, so the
 * data only changes when the caller recomposes with new arguments.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.recommendations

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import candidate.chips.ChipListExpand
import com.norravia.design.components.secondaryButtonWithIcon
import com.norravia.design.components.secondaryButtonWithLeadingContent
import com.norravia.design.core.compose.LocalColorScheme as LocalDesignColors
import com.norravia.design.core.compose.typography.bodyTextStyle
import com.norravia.design.core.compose.typography.captionTextStyle
import com.norravia.design.core.compose.typography.emphasized
import com.norravia.design.core.compose.typography.labelTextStyle
import com.syletia.jobs.candidateprofile.impl.CandidateProfileIcons
import com.syletia.jobs.candidateprofile.impl.CandidateProfileStrings
import app.drawable.DrawableIds
import resources.StringResources
import model.PreferencesUiState

@Composable
fun FillUpPreferencesCard(
    location: PreferencesUiState.PreferenceStateRange?,
    locationRangeKm: Int?,
    occupations: List<String>,
    showLocation: Boolean,
    showOccupation: Boolean,
    isCollapsed: Boolean,
    isApplyForm: Boolean,
    isCloseHidden: Boolean,
    openLocationChooserAction: () -> Unit,
    openAddOccupationAction: () -> Unit,
    onAddPreferencesAction: () -> Unit = {},
    onDismissAction: () -> Unit = {},
    onRemoveOccupationAction: (String) -> Unit = {}
) {
    // remember has no keys, so these flags take showLocation and showOccupation only on the first
    // composition. Later changes to those parameters do not change them; only the close button
    // writes them.
    var locationVisible by remember { mutableStateOf(showLocation) }
    var occupationVisible by remember { mutableStateOf(showOccupation) }

    // The card is drawn only when both flags are true, or whenever isCollapsed is true. For
    // example, showLocation true, showOccupation false and isCollapsed false draws nothing. With
    // isCollapsed true, the card stays on screen even after the close button clears both flags.
    if ((locationVisible && occupationVisible) || isCollapsed) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 16.dp),
            shape = RoundedCornerShape(4.dp),
            backgroundColor = LocalDesignColors.current.blue
        ) {
            Column(
                modifier = Modifier.padding(12.dp)
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The row splits its width by weight: icon 1, text column 5 and close button
                    // 1. That gives 1/7, 5/7 and 1/7 when the close button is shown, and 1/6 and
                    // 5/6 when it is hidden. The icon is a larger badge in apply-form mode and a
                    // small tips icon otherwise.
                    Image(
                        painter = painterResource(
                            if (isApplyForm) {
                                CandidateProfileIcons.ic_apply_form_badge
                            } else {
                                CandidateProfileIcons.ic_tips
                            }
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .size(if (isApplyForm) 56.dp else 24.dp)
                            .weight(1f)
                    )
                    Column(
                        modifier = Modifier.weight(5f),
                    ) {
                        // The bold title appears only in apply-form mode. The hint below it gets
                        // 8dp of top padding only then, so it sits flush when it is the only text.
                        if (isApplyForm) {
                            Text(
                                text = stringResource(StringResources.cp_recommendations_zero_title),
                                modifier = Modifier.padding(start = 10.dp),
                                style = bodyTextStyle.emphasized()
                                    .copy(color = LocalDesignColors.current.textPrimary)
                            )
                        }

                        Text(
                            text = stringResource(StringResources.cp_recommendations_zero_hint),
                            modifier = Modifier.padding(start = 10.dp, top = if (isApplyForm) 8.dp else 0.dp),
                            style = captionTextStyle.copy(
                                color = LocalDesignColors.current.textPrimary,
                                fontSize = 12.sp
                            )
                        )
                    }
                    // isCloseHidden removes the close button, which leaves the visibility flags
                    // with no way to change after the first composition.
                    if (!isCloseHidden) {
                        Image(
                            painter = painterResource(DrawableIds.olx_ic_close_small_thick),
                            contentDescription = null,
                            modifier = Modifier
                                .size(16.dp)
                                .weight(1f)
                                .clickable {
                                    // Both flags are flipped together, so one tap turns a fully
                                    // visible card into a hidden one and reports the dismissal.
                                    // With isCollapsed false, a second tap cannot happen because
                                    // the card is no longer drawn.
                                    locationVisible = !locationVisible
                                    occupationVisible = !occupationVisible
                                    onDismissAction()
                                },
                            alignment = Alignment.TopEnd,
                            colorFilter = ColorFilter.tint(LocalDesignColors.current.textPrimary)
                        )
                    }
                }
                // The occupation section is placed before the location section. Both receive the
                // parent's callbacks unchanged, so they report edits without keeping any copy of
                // the data.
                PreferredOccupationCard(occupations, openAddOccupationAction, onRemoveOccupationAction)
                PreferredLocationCard(location, locationRangeKm, openLocationChooserAction)
                // The add-preferences button is left out in apply-form mode, so the card relies on
                // the two sections' own add and edit actions there.
                if (!isApplyForm) {
                    secondaryButtonWithLeadingContent(
                        modifier = Modifier
                            .height(50.dp)
                            .padding(top = 16.dp)
                            .align(Alignment.CenterHorizontally),
                        contentModifier = Modifier.padding(horizontal = 2.dp),
                        text = stringResource(StringResources.cp_add_preferences),
                        textAlign = TextAlign.Center,
                        containerColor = LocalDesignColors.current.blue,
                        onClick = { onAddPreferencesAction() }
                    )
                }
            }
        }
    }
}

/**
 * Shows the chosen location with its range and an edit link, or an add-location button when there
 * is no usable location. Both paths call openLocationChooserAction.
 */
@Composable
fun PreferredLocationCard(
    location: PreferencesUiState.PreferenceStateRange?,
    locationRangeKm: Int?,
    openLocationChooserAction: () -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        shape = RoundedCornerShape(4.dp),
        backgroundColor = LocalDesignColors.current.teal
    ) {
        Column(
            modifier = Modifier.padding(9.dp)
        ) {
            // The Box lets the edit link sit on the right, aligned to CenterEnd, over the same
            // line as the left-aligned section title.
            Box(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = stringResource(StringResources.cp_preferences_location_title).uppercase(),
                    modifier = Modifier.padding(top = 4.dp),
                    style = labelTextStyle.copy(color = LocalDesignColors.current.textSecondary)
                )
                // A location counts as set only when it is non-null and its locationName is
                // neither null nor blank. The same test is repeated below, so the edit link and
                // the name row always appear together, and the add button appears in their place.
                if (location != null && !location.locationName.isNullOrBlank()) {
                    Row(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .clickable { openLocationChooserAction() }
                    ) {
                        Text(
                            text = stringResource(StringResources.edit),
                            modifier = Modifier.padding(start = 12.dp, top = 3.dp),
                            style = bodyTextStyle.emphasized()
                                .copy(color = LocalDesignColors.current.textAction)
                        )
                        Image(
                            painter = painterResource(CandidateProfileIcons.ic_edit_button),
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .padding(start = 7.dp)
                        )
                    }
                }
            }
            if (location != null && !location.locationName.isNullOrBlank()) {
                Row(
                    modifier = Modifier
                        .align(Alignment.Start)
                        .padding(top = 6.dp)
                ) {
                    // The name and the range are joined into one annotated string, so they wrap as
                    // a single text. The name uses the primary text color and the range uses the
                    // secondary one.
                    Text(
                        text = buildAnnotatedString {
                            withStyle(
                                bodyTextStyle.copy(color = LocalDesignColors.current.textPrimary).toSpanStyle()
                            ) {
                                append(location.locationName)
                            }
                            // A null locationRangeKm is formatted as 0, so a location with no
                            // range still shows a range with the value 0.
                            val range = stringResource(
                                CandidateProfileStrings.location_range_format,
                                locationRangeKm ?: 0
                            )
                            withStyle(
                                bodyTextStyle.copy(color = LocalDesignColors.current.textSecondary).toSpanStyle()
                            ) {
                                append(range)
                            }
                        }
                    )
                }
            } else {
                secondaryButtonWithIcon(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    contentModifier = Modifier.padding(horizontal = 2.dp),
                    text = stringResource(StringResources.cp_zero_recommendations_add_location),
                    onClick = { openLocationChooserAction() }
                )
            }
        }
    }
}

/**
 * Shows the chosen occupations as an expandable chip list with an edit link, or an add-job button
 * when the list is empty. Removing a chip is passed back through onRemoveOccupationAction with the
 * occupation string.
 */
@Composable
fun PreferredOccupationCard(
    occupations: List<String>,
    openAddOccupationAction: () -> Unit,
    onRemoveOccupationAction: (String) -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        shape = RoundedCornerShape(4.dp),
        backgroundColor = LocalDesignColors.current.teal
    ) {
        // rememberSaveable keeps the expanded state across recomposition and saved-instance
        // restoration. Because it is declared inside the Card content, each use of this card keeps
        // its own value.
        var expanded by rememberSaveable { mutableStateOf(false) }
        Column(
            modifier = Modifier.padding(9.dp)
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                // The title is limited to half the width, on one line with an ellipsis, so a long
                // translated title cannot run under the right-aligned edit link in the same Box.
                Text(
                    text = stringResource(StringResources.cp_preferences_profession_title).uppercase(),
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .padding(top = 4.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = labelTextStyle.copy(color = LocalDesignColors.current.textSecondary)
                )
                // The edit link appears only for a non-empty list. It opens the same
                // add-occupation action as the empty-state button.
                if (occupations.isNotEmpty()) {
                    Row(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .clickable { openAddOccupationAction() }
                    ) {
                        Text(
                            text = stringResource(StringResources.edit),
                            modifier = Modifier.padding(start = 12.dp, top = 3.dp),
                            style = bodyTextStyle.emphasized()
                                .copy(color = LocalDesignColors.current.textAction)
                        )
                        Image(
                            painter = painterResource(CandidateProfileIcons.ic_edit_button),
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .padding(start = 7.dp)
                        )
                    }
                }
            }
            // The chip list gets the current expanded value and a lambda that writes the new value
            // back into it, so this card holds the expansion state rather than the list.
            if (occupations.isNotEmpty()) {
                ChipListExpand(
                    occupations.toList(),
                    expanded,
                    onRemoveOccupationAction,
                    { expanded = it })
            } else {
                secondaryButtonWithIcon(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    contentModifier = Modifier.padding(horizontal = 2.dp, vertical = 2.dp),
                    text = stringResource(StringResources.cp_recommendations_add_job),
                    onClick = { openAddOccupationAction() }
                )
            }
        }
    }
}
