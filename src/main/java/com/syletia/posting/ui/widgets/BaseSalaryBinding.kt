/*
 * Draws a form row whose value is edited elsewhere: a heading, a tappable value line and an
 * optional message. The caller owns all state; taps go out through onEditClicked.
 */
package com.syletia.posting.ui.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.TypographyStyles

/**
 * A posting-form field that is chosen on another screen (category, location): its title, the
 * chosen value or the placeholder, then the error or the hint (written from SelectionChooserView).
 */
@Composable
fun BaseSalaryBinding(
    modifier: Modifier = Modifier,
    filterTitle: String,
    label: String?,
    placeholder: String,
    errorMessage: String?,
    hintMessage: String?,
    enabled: Boolean,
    onEditClicked: () -> Unit,
    isValid: Boolean?,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Text(text = filterTitle, style = TypographyStyles.featureHeadingSmall)
        // The whole value line is the tap target and ignores taps while enabled is false. An empty
        // label counts as unset, so the placeholder shows in the tertiary tone.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = enabled, onClick = onEditClicked)
                .padding(vertical = 12.dp),
            text = if (label.isNullOrEmpty()) placeholder else label,
            color = if (label.isNullOrEmpty()) getTokens().content.tertiary else getTokens().content.primary,
        )
        // The error is picked only when isValid is exactly false and has text; a null isValid acts
        // like true.
        val message = if (isValid == false && !errorMessage.isNullOrEmpty()) errorMessage else hintMessage
        if (!message.isNullOrEmpty()) {
            // The colour follows isValid, not the chosen text, so with isValid false and no error
            // text the hint is drawn in the error tone.
            Text(
                text = message,
                style = TypographyStyles.featureHeadingSmall,
                color = if (isValid == false) getTokens().content.error else getTokens().content.tertiary,
            )
        }
    }
}
