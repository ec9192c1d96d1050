/*
 * Shows a modal bottom sheet of attachment actions (gallery, camera, file and, when enabled,
 * location) over an empty screen. InputActionsBottomSheet owns the sheet state: the sheet starts
 * hidden, opens once when first composed, and calls onFinish when a move to hidden is confirmed.
 * ActionsSheetContent draws the rows and sends both the back press and the Close button to one
 * shared close lambda. Row taps only pass their InputAction to onItemClick and do not hide the
 * sheet themselves.
 */
package com.norravia.chat.conversation.input.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.norravia.chat.conversation.input.InputActionsBottomSheetActivity.InputAction
import com.norravia.chat.design.Extensions
import com.norravia.chat.design.components.ChatTertiaryButton
import com.norravia.chat.design.ChatColors
import com.norravia.chat.design.TextStyles
import com.norravia.chat.design.imageVector
import com.norravia.chat.utils.ChatDivider
import com.norravia.nexus.icons.NexusIcons
import com.norravia.nexus.icons.nexusicons.Content
import com.norravia.nexus.icons.nexusicons.content.Attachment
import com.norravia.nexus.icons.nexusicons.content.Camera
import com.norravia.nexus.icons.nexusicons.content.Location
import com.norravia.nexus.icons.nexusicons.content.Picture

import kotlinx.coroutines.launch

import resources.ChatStrings
import app.localization.LocalizedResources

@Composable
@ExperimentalMaterialApi
fun InputActionsBottomSheet(
    modifier: Modifier = Modifier,
    localizedResources: LocalizedResources,
    isLocationSharingEnabled: Boolean = true,
    onFinish: () -> Unit,
    onItemClick: (InputAction) -> Unit
) {
    // Both branches return true, so no state change is ever refused. The callback is used only as
    // a hook that calls onFinish when the sheet is about to become hidden, for example after a
    // swipe down or a tap on the scrim. skipHalfExpanded makes show() go straight to fully
    // expanded.
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { newState ->
            if (newState == ModalBottomSheetValue.Hidden) {
                onFinish()
                true
            } else {
                true
            }
        },
        skipHalfExpanded = true,
    )

    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs once each time the composable enters composition, not on
        // recomposition. The sheet therefore animates open from Hidden after it first appears.
        modalBottomSheetState.show()
    }

    val coroutineScope = rememberCoroutineScope()
    // The trailing Unit makes the lambda's type () -> Unit instead of returning the launched Job,
    // so it fits onBack. hide() suspends until the sheet is hidden, so the onFinish call here runs
    // only after the hide animation ends.
    val close = {
        coroutineScope.launch {
            modalBottomSheetState.hide()
            onFinish()
        }
        Unit
    }

    // The empty content means only the 75% black scrim shows behind the sheet.
    ModalBottomSheetLayout(
        sheetContent = {
            ActionsSheetContent(
                localizedResources = localizedResources,
                sheetVisible = modalBottomSheetState.isVisible,
                isLocationSharingEnabled = isLocationSharingEnabled,
                onBack = close,
                onItemClick = onItemClick,
            )
        },
        modifier = modifier.navigationBarsPadding(),
        sheetState = modalBottomSheetState,
        scrimColor = Color.Black.copy(alpha = 0.75f),
        content = {}
    )
}

@Composable
private fun ActionsSheetContent(
    localizedResources: LocalizedResources,
    sheetVisible: Boolean,
    isLocationSharingEnabled: Boolean,
    onBack: () -> Unit,
    onItemClick: (InputAction) -> Unit,
) {
    // The handler is enabled only while the sheet is visible. Once the sheet is hidden, back
    // presses fall through to the next handler instead of calling close again.
    BackHandler(sheetVisible, onBack)

    Column(
        modifier = Modifier
            .background(color = ChatColors.backgroundGlobalPrimary)
            .padding(vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        ChatDivider(
            modifier = Modifier
                .width(40.dp),
            strokeWidth = 4.dp
        )
        Spacer(modifier = Modifier.height(height = 16.dp))

        // Gallery
        ActionRowItem(
            icon = NexusIcons.Content.Picture,
            text = localizedResources.getString2(ChatStrings.chat_attachments_attach_image)
        ) {
            onItemClick(InputAction.Gallery)
        }

        // Camera
        ActionRowItem(
            icon = NexusIcons.Content.Camera,
            text = localizedResources.getString2(ChatStrings.chat_attachments_take_photo)
        ) {
            onItemClick(InputAction.Camera)
        }

        // File
        ActionRowItem(
            icon = NexusIcons.Content.Attachment,
            text = localizedResources.getString2(ChatStrings.chat_attachments_attach_file)
        ) {
            onItemClick(InputAction.File)
        }

        // Location sharing
        if (isLocationSharingEnabled) {
            ActionRowItem(
                icon = NexusIcons.Content.Location,
                text = localizedResources.getString2(ChatStrings.chat_attachments_share_location)
            ) {
                onItemClick(InputAction.Location)
            }
        }

        // Uses the same onBack as the back handler, so the Close button and a back press close the
        // sheet the same way.
        ChatTertiaryButton(
            onClick = onBack,
            text = localizedResources.getString2(ChatStrings.chat_common_close),
            modifier = Modifier.padding(top = 8.dp)
        )
    }
}

@Composable
private fun ActionRowItem(icon: ImageVector, text: String, onClick: () -> Unit) {
    Row(
        modifier = with(Extensions) {
            Modifier
                .fillMaxWidth()
                .clickableNoRipple {
                    onClick()
                }
                .padding(
                    horizontal = 32.dp,
                    vertical = 16.dp
                )
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription keeps the icon from being read on its own, so the row is
        // announced by its text. The custom imageVector semantics property still records which
        // vector is drawn.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier
                .size(28.dp)
                .semantics(mergeDescendants = false) {
                    this.imageVector = icon
                },
            tint = ChatColors.iconGlobalPrimary
        )
        Spacer(modifier = Modifier.width(width = 16.dp))
        Text(
            text = text,
            style = TextStyles.p2
        )
    }
}
