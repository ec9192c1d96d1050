/*
 * Draws a collapsible section. A clickable header row holds the label and an arrow, the content
 * sits below it, and a divider closes the section. The open or closed state lives in this
 * composable, starts closed and flips on each header tap. The caller's callback runs before the
 * flip and only when the section is opening.
 */
package com.syletia.jobs.design

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import com.norravia.design.components.OlxDivider
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.core.compose.getTokens

@Composable
public fun ExpandableLabeledColumn(
    label: String,
    modifier: Modifier = Modifier,
    onHeaderClicked: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    // The state is remembered locally, so callers can neither set nor read it. It returns to
    // closed when the composable leaves the composition.
    var expanded by remember { mutableStateOf(false) }

    Column(modifier = modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // The callback only fires when the section is being opened
                    if (!expanded) {
                        onHeaderClicked()
                    }
                    // The state flips only after the check above. If it flipped first, the
                    // callback would fire on closing instead of opening.
                    expanded = !expanded
                },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Giving the label weight 1f lets it take all spare width, which keeps the 24dp arrow
            // pinned to the right edge.
            Text(
                text = label,
                modifier = Modifier.weight(1f),
                color = getTokens().textColors().labelColor(),
                style = TypographyStyles.fromTypography(OlxTypography.body()),
            )

            // The arrow points up while open and down while closed. With a null content
            // description, screen readers get no label from it.
            Icon(
                painter = painterResource(
                    if (expanded) DrawableIds.olx_ic_arrow_up
                    else DrawableIds.olx_ic_arrow_down,
                ),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = getTokens().iconColors().tintColor(),
            )
        }

        // AnimatedVisibility animates the content in and out and removes it from composition once
        // it is hidden.
        AnimatedVisibility(visible = expanded) { content() }

        // The divider is drawn whether the section is open or closed, 12dp below the header or
        // content.
        OlxDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
        )
    }
}
