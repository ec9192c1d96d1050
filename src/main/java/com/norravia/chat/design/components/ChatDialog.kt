/*
 * Shows a modal confirmation dialog through Compose's Dialog, with a close icon, an optional
 * illustration, a centered title and description, and a cancel/confirm button row.
 * renderWithVisibility reads a caller-owned MutableState<Boolean>, calls renderDialog only while
 * it is true, and passes a dismiss action that sets it to false. Each button handler runs its own
 * action first and then dismissAction, so the caller's action runs while the dialog is still
 * showing.
 */
package com.norravia.chat.design.components

import androidx.compose.foundation.background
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
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.norravia.chat.design.ChatColors
import com.norravia.chat.design.Extensions.clickableRipple
import com.norravia.chat.design.TextStyles
import com.norravia.nexus.icons.NexusIcons
import com.norravia.nexus.icons.nexusicons.Navigation
import com.norravia.nexus.icons.nexusicons.navigation.Close

object ChatDialog {

    /**
     * Renders dialog only if visible state is true
     */
    @Composable
    fun renderWithVisibility(
        visible: MutableState<Boolean>,
        title: String,
        description: String,
        cancelButtonLabel: String,
        confirmButtonLabel: String,
        icon: ImageVector? = null,
        dialogOptions: DialogProperties = DialogProperties(),
        primaryAction: () -> Unit = { },
        secondaryAction: () -> Unit = { visible.value = false }
    ) {
        // Reading visible.value during composition subscribes this function to the state, so
        // setting it to false from any handler recomposes and removes the dialog.
        if (visible.value) {
            // With the defaults, cancelling sets visible to false twice, once in secondaryAction
            // and once in dismissAction, which has no extra effect. A caller that overrides
            // secondaryAction still gets the dialog hidden through dismissAction.
            renderDialog(
                title = title,
                description = description,
                cancelButtonLabel = cancelButtonLabel,
                confirmButtonLabel = confirmButtonLabel,
                icon = icon,
                dialogOptions = dialogOptions,
                primaryAction = primaryAction,
                secondaryAction = secondaryAction,
                dismissAction = { visible.value = false },
            )
        }
    }

    /**
     * Holds no visibility state of its own. The caller must stop calling this to remove the
     * dialog. Because dismissAction defaults to an empty lambda, a caller that passes none sees no
     * change when a button is clicked.
     */
    @Composable
    fun renderDialog(
        title: String,
        description: String,
        cancelButtonLabel: String,
        confirmButtonLabel: String,
        icon: ImageVector? = null,
        dialogOptions: DialogProperties = DialogProperties(),
        primaryAction: () -> Unit = { },
        secondaryAction: () -> Unit = { },
        dismissAction: () -> Unit = { },
    ) {
        // onDismissRequest gets dismissAction alone, so a back press or outside tap (as allowed by
        // dialogOptions) skips secondaryAction. The close icon and the cancel button both run it.
        Dialog(
            onDismissRequest = dismissAction,
            properties = dialogOptions
        ) {
            // Children stack from the top and are centered horizontally. The close icon overrides
            // this with align(Alignment.End) to sit in the top corner.
            Column(
                modifier = Modifier
                    .background(ChatColors.backgroundGlobalPrimary)
                    .padding(vertical = 8.dp, horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Close button
                Icon(
                    painter = rememberVectorPainter(NexusIcons.Navigation.Close),
                    contentDescription = null,
                    tint = ChatColors.iconBrandPrimary,
                    modifier = Modifier
                        .clip(CircleShape)
                        .clickableRipple(onClick = { secondaryAction(); dismissAction() })
                        .size(32.dp)
                        .padding(8.dp)
                        .align(Alignment.End)

                )

                // The illustration is drawn only when an icon is passed. Its null
                // contentDescription marks it as decorative for accessibility.
                if (icon != null) {
                    Icon(
                        painter = rememberVectorPainter(icon),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 32.dp, end = 32.dp, bottom = 8.dp)
                    )
                }

                Text(
                    text = title,
                    style = TextStyles.h3Bold,
                    textAlign = TextAlign.Center,
                    modifier = Modifier

                        .padding(horizontal = 32.dp)
                )

                // Fixed 16 dp gap between the title and the description.
                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = description,
                    style = TextStyles.p3,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(horizontal = 32.dp)

                )
                // The 48 dp top padding separates the buttons from the description. spacedBy puts
                // 8 dp between the two buttons.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    modifier = Modifier
                        .padding(top = 48.dp, bottom = 16.dp)
                ) {
                    // Cancel follows the close icon's path: secondaryAction, then dismissAction.
                    ChatTertiaryButton(
                        text = cancelButtonLabel,
                        onClick = { secondaryAction(); dismissAction() },
                        modifier = Modifier
                            .defaultMinSize(minWidth = 128.dp)
                    )
                    // primaryAction runs before dismissAction, so it can still read the visible
                    // state as true.
                    ChatPrimaryButton(
                        text = confirmButtonLabel,
                        onClick = { primaryAction(); dismissAction() },
                        modifier = Modifier
                            .defaultMinSize(minWidth = 128.dp)
                    )
                }
            }
        }

    }
}
