/*
 * Shows an autofilled value in a bordered box, with a fixed label above it and a disclaimer
 * caption below. The value text is display-only. Only the underlined action text at the right
 * reacts to taps, and it calls `onClick`. A null or empty value leaves the box blank and labels
 * the action "choose"; otherwise the action reads "change".
 */
package com.syletia.posting.ui.widgets

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import resources.StringResources

@Composable
fun SuggestionSelected(
    modifier: Modifier = Modifier,
    text: String? = null,
    onClick: () -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = StringResources.posting_catalogs_params_autofilled),
            style = OlxTypography.labelText.copy(color = getTokens().textColors.primary)
        )
        // The modifier order sets the spacing. The first padding puts 4dp above the border,
        // outside it. The border then frames the full width. The last padding adds 16dp sides and
        // 32dp top and bottom inside the frame. Moving that inner padding before `border` would
        // put the space outside the box.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth()
                .border(
                    2.dp,
                    getTokens().borderColors.strong,
                    RoundedCornerShape(4.dp)
                )
                .padding(horizontal = 16.dp, vertical = 32.dp)
        ) {
            // `weight(1f)` gives this text all the width left after the action label, which keeps
            // the label at the right edge. A null value shows as an empty string.
            Text(
                text = text.orEmpty(),
                style = OlxTypography.bodyText.copy(color = getTokens().textColors.primary),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            )
            // The label follows `text.isNullOrEmpty()`: null or "" picks `choose`, and any other
            // value such as "Kyiv" picks `change`.
            Text(
                text = stringResource(id = if (text.isNullOrEmpty()) StringResources.choose else StringResources.change),
                style = TypographyStyles.emphasized(OlxTypography.bodyText).copy(
                    color = getTokens().textColors.primary,
                    textDecoration = TextDecoration.Underline
                ),
                modifier = Modifier.clickable(onClick = { onClick() })
            )
        }
        Text(
            text = stringResource(id = StringResources.posting_catalogs_disclaimer),
            style = OlxTypography.captionText.copy(color = getTokens().textColors.subtle)
        )
    }
}
