/*
 * Renders the booking dates block: a heading, a caption that pairs the check-in and check-out
 * labels, and a read-only field that shows the range as "start - end". The block keeps no state of
 * its own. Tapping the field only calls updateDate, so picking dates is up to the caller. The
 * field shows new dates only when the caller recomposes this block with new startDate and endDate
 * strings.
 */
package meldavel.summary

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.StringResources
import com.norravia.design.components.OlxTextField
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles

@Composable
fun MeldaVelDatesSection(startDate: String, endDate: String, updateDate: () -> Unit) {
    // Design tokens are read once per composition and supply the text and background colours used
    // below.
    val tokens = getTokens()

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = StringResources.dates),
            modifier = Modifier
                .padding(bottom = 16.dp),
            style = TypographyStyles.headingStyle(OlxTypography.medium)
                .copy(color = tokens.text.primary)
        )
        // The caption comes from getDatesTitleInfo, which has to be composable because it resolves
        // string resources.
        Text(
            text = getDatesTitleInfo(),
            modifier = Modifier
                .padding(bottom = 8.dp),
            style = TypographyStyles.captionStyle(OlxTypography.small)
                .copy(color = tokens.text.secondary)
        )
        // The field is not editable; it only reacts to clicks.
        OlxTextField(
            value = "$startDate - $endDate",
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .clickable { updateDate() },
            enabled = false,
            colors = TextFieldDefaults.textFieldColors(
                disabledTextColor = tokens.text.secondary,
                backgroundColor = tokens.background.primary,
                unfocusedIndicatorColor = Color.Transparent
            )
        )
    }
}

/**
 * Looks up the check-in and check-out labels and joins them with an en dash and spaces, unlike the
 * plain hyphen used in the field value. It reads resources through stringResource, so it can only
 * be called during composition.
 */
@Composable
private fun getDatesTitleInfo(): String {
    val checkInText = stringResource(id = StringResources.services_booking_check_in)
    val checkOutText = stringResource(id = StringResources.services_booking_check_out)
    return "$checkInText – $checkOutText"
}
