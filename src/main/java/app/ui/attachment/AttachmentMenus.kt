/*
 * Builds a dropdown menu of attachment actions: change, an optional download, and delete. Each row
 * is an icon with a label. A row click first reports through the dismiss callback that the menu
 * should close, then runs that row's action. The caller owns the open state through `expanded`;
 * this code only reports requested changes to it.
 */
package app.ui.attachment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.DesignTypography
import resources.R

/**
 * A dismiss from outside the menu reports false. A row click reports !expanded, which is also
 * false whenever rows are visible, since DropdownMenu shows its items only while expanded is true.
 */
@Composable
fun AttachmentDropdownMenu(
    expanded: Boolean,
    showDownload: Boolean = false,
    onDropdownDismissAction: (Boolean) -> Unit,
    onChangeAttachmentAction: () -> Unit,
    onDownloadAttachmentAction: () -> Unit = {},
    onRemoveAttachmentAction: () -> Unit,
) {
    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = {
                onDropdownDismissAction(false)
            },
        ) {
            // The close request is sent before the action, so the menu is already closing when
            // change, download or delete runs.
            AttachmentMenuRow(
                painter = painterResource(R.drawable.olx_ic_refresh_thick),
                text = stringResource(R.string.change),
                onClick = {
                    onDropdownDismissAction(!expanded)
                    onChangeAttachmentAction()
                },
            )
            // The download row appears only when showDownload is true. Both it and
            // onDownloadAttachmentAction have defaults, so a caller without download support
            // passes neither.
            if (showDownload) {
                AttachmentMenuRow(
                    painter = painterResource(R.drawable.olx_ic_download_thick),
                    text = stringResource(R.string.ep_candidate_details_download),
                    onClick = {
                        onDropdownDismissAction(!expanded)
                        onDownloadAttachmentAction()
                    },
                )
            }
            AttachmentMenuRow(
                painter = painterResource(R.drawable.olx_ic_trash),
                text = stringResource(R.string.delete),
                onClick = {
                    onDropdownDismissAction(!expanded)
                    onRemoveAttachmentAction()
                },
            )
        }
    }
}

/**
 * Row layout shared by all three actions: the item is inset 4dp horizontally, with a 24dp icon in
 * the primary icon colour and the label 16dp to its right.
 */
@Composable
private fun AttachmentMenuRow(
    painter: Painter,
    text: String,
    onClick: () -> Unit,
) {
    DropdownMenuItem(
        onClick = onClick,
        modifier = Modifier.padding(horizontal = 4.dp),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With a null contentDescription, screen readers skip the icon and read only the label
            // beside it.
            Icon(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = getTokens().colors.iconPrimary,
            )
            Text(
                text = text,
                modifier = Modifier.padding(start = 16.dp),
                style = DesignTypography.textStyle(),
            )
        }
    }
}
