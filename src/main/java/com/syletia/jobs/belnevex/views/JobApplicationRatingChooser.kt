/*
 * Renders a row of three equal-width toggle buttons for the OK, UNSURE and NOT_OK rates and
 * reports each tap as a complete new selection list. The caller owns the selection: each button
 * reads it to pick its colors and test tag, and toggleRating builds the next list and passes it to
 * onRateChange without keeping any state of its own. The highlight therefore only changes once the
 * caller passes the updated list back in.
 */
package com.syletia.jobs.belnevex.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationRate

@Composable
fun JobApplicationRatingChooser(
    multiSelect: Boolean = true,
    selection: List<JobApplicationRate>,
    onRateChange: (List<JobApplicationRate>) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Every button gets weight 1f, so the three share the width left after the two 8 dp gaps
        // equally.
        RatingButton(
            modifier = Modifier.weight(1f),
            rate = JobApplicationRate.OK,
            selection = selection,
            multiSelect = multiSelect,
            onRateChange = onRateChange
        )
        RatingButton(
            modifier = Modifier.weight(1f),
            rate = JobApplicationRate.UNSURE,
            selection = selection,
            multiSelect = multiSelect,
            onRateChange = onRateChange
        )
        RatingButton(
            modifier = Modifier.weight(1f),
            rate = JobApplicationRate.NOT_OK,
            selection = selection,
            multiSelect = multiSelect,
            onRateChange = onRateChange
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun RatingButton(
    modifier: Modifier,
    rate: JobApplicationRate,
    selection: List<JobApplicationRate>,
    multiSelect: Boolean = true,
    onRateChange: (List<JobApplicationRate>) -> Unit
) {
    // A rate whose iconRes is null draws nothing, so that rate has no button in the row.
    val icon = rate.iconRes ?: return
    val isSelected = selection.contains(rate)

    val backgroundColor = if (isSelected) {
        getTokens().background.selected
    } else {
        getTokens().background.unselected
    }

    val strokeColor = if (isSelected) {
        getTokens().border.selected
    } else {
        getTokens().background.unselected
    }

    // The test tag carries both the rate and its state, for example "Rating_OK_true" for a
    // selected OK button.
    Surface(
        modifier = modifier
            .border(1.dp, strokeColor, RoundedCornerShape(4.dp))
            .height(40.dp)
            .testTag("Rating_${rate.name}_${isSelected}"),
        onClick = {
            toggleRating(multiSelect, isSelected, selection, rate, onRateChange)
        }
    ) {
        Image(
            imageVector = ImageVector.vectorResource(icon),
            contentDescription = null,
            modifier = Modifier
                .background(backgroundColor)
                .height(16.dp),
            contentScale = ContentScale.Inside
        )
    }
}

/**
 * Computes the selection that a tap should produce, always as a new list, and hands it straight to
 * the callback.
 */
private fun toggleRating(
    multiSelect: Boolean,
    isSelected: Boolean,
    selection: List<JobApplicationRate>,
    rate: JobApplicationRate,
    onRateChange: (List<JobApplicationRate>) -> Unit
) {
    val newList: List<JobApplicationRate> = when (multiSelect) {
        // In multi-select mode a tap flips only this rate: with [OK], tapping UNSURE gives [OK,
        // UNSURE] and tapping OK gives an empty list.
        true -> if (isSelected) {
            selection - rate
        } else {
            selection + rate
        }
        // In single-select mode tapping the chosen rate clears everything, and tapping any other
        // rate replaces the whole selection, so [OK] becomes [NOT_OK].
        false -> if (isSelected) listOf() else listOf(rate)
    }
    // This runs on every tap, including one that empties the selection.
    onRateChange(newList)
}
