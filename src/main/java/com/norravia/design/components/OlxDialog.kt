/*
 * Shows a modal confirmation dialog with a close icon, an optional image, a title, an optional
 * description and a cancel/confirm button pair. The state-driven overload composes the stateless
 * one only while the shared MutableState is true, and gives it a dismiss callback that sets that
 * state to false. In the stateless overload, each button path runs the caller's click handler
 * first and then onDismiss, so the dialog closes after the action. A back press or outside tap
 * goes only to onDismiss through Dialog, skipping both click handlers.
 */
package com.norravia.design.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.fixeads.olxportugal.R
import com.norravia.design.core.compose.OlxThemeTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles

/**
 * The caller owns visible: setting it true shows the dialog, and any dismissal writes false back,
 * which removes the dialog on the next recomposition.
 */
@Composable
fun OlxDialog(
    visible: MutableState<Boolean>,
    title: String,
    description: String,
    cancelButtonLabel: String,
    confirmButtonLabel: String,
    icon: Int? = null,
    properties: DialogProperties = DialogProperties(),
    onPositiveClick: () -> Unit = { },
    onNegativeClick: () -> Unit = { },
) {
    // Declared as a local function so it can be passed as a function reference; it only clears the
    // shared flag.
    fun dismiss() {
        visible.value = false
    }

    // Reading visible.value here makes this composable recompose when the flag changes, which adds
    // or removes the dialog.
    if (visible.value) {
        OlxDialog(
            title = title,
            description = description,
            cancelButtonLabel = cancelButtonLabel,
            confirmButtonLabel = confirmButtonLabel,
            icon = icon,
            properties = properties,
            onPositiveClick = onPositiveClick,
            onNegativeClick = onNegativeClick,
            onDismiss = ::dismiss,
        )
    }
}

/**
 * Stays on screen for as long as it is composed; the caller must stop composing it from onDismiss,
 * because with the default empty onDismiss no button or dismiss request closes it.
 */
@Composable
fun OlxDialog(
    title: String,
    description: String,
    cancelButtonLabel: String,
    confirmButtonLabel: String,
    icon: Int? = null,
    properties: DialogProperties = DialogProperties(),
    onPositiveClick: () -> Unit = { },
    onNegativeClick: () -> Unit = { },
    onDismiss: () -> Unit = { },
) {
    // Back presses and outside taps, as allowed by properties, reach onDismiss directly without
    // calling onNegativeClick.
    Dialog(onDismissRequest = onDismiss, properties = properties) {
        Column(
            modifier = Modifier
                .background(OlxThemeTokens.color.background)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The close icon acts like the cancel button
            Icon(
                painter = painterResource(id = R.drawable.olx_ic_tooltip_close),
                contentDescription = null,
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable { onNegativeClick.invoke(); onDismiss.invoke() }
                    .size(32.dp)
                    .padding(8.dp)
                    .align(Alignment.End),
                tint = Color.Unspecified,
            )

            // icon is a drawable resource id; null leaves out the image and its 8dp bottom gap.
            if (icon != null) {
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 32.dp, end = 32.dp, bottom = 8.dp),
                )
            }

            Text(
                text = title,
                style = TypographyStyles.textStyle(HeadingStyles.title),
                modifier = Modifier.padding(horizontal = 32.dp),
                textAlign = TextAlign.Center,
            )

            // An empty description (a question with only a title) draws no text and no gap.
            if (description.isNotEmpty()) {
                Spacer(Modifier.height(16.dp))

                Text(
                    text = description,
                    style = OlxTypography.bodyText(),
                    modifier = Modifier.padding(horizontal = 32.dp),
                    textAlign = TextAlign.Center,
                )
            }

            // With two 128dp minimum widths plus the 8dp gap, the row is at least 264dp wide
            // before the column's 32dp of horizontal padding.
            Row(
                modifier = Modifier.padding(top = 48.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Cancel runs the negative handler and then dismisses, in the same order as the
                // close icon.
                tertiaryButton(
                    modifier = Modifier.defaultMinSize(minWidth = 128.dp),
                    text = cancelButtonLabel,
                    textAlign = TextAlign.Center,
                    onClick = { onNegativeClick.invoke(); onDismiss.invoke() },
                )
                // Confirm runs the positive handler first and then dismisses.
                primaryIconButton(
                    modifier = Modifier.defaultMinSize(minWidth = 128.dp),
                    text = confirmButtonLabel,
                    textAlign = TextAlign.Center,
                    onClick = { onPositiveClick.invoke(); onDismiss.invoke() },
                )
            }
        }
    }
}
