package cvcard

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import app.drawable.DrawableIds
import app.drawable.StringResources

/**
 * Dropdown menu that shows up to 3 actions (change, delete and download) depending on the configuration of showDownload
 *
 * @param expanded Flag to indicate if the component is visible or not.
 * @param showDownload Flag to indicate if the option to download is displayed or not.
 * @param onDropdownDismissAction Called to notify when a UI change has been requested by the user.
 * @param onChangeAttachmentAction Called in the case the user wants to change the attachment.
 * @param onDownloadAttachmentAction: Called in the case the user decides to download the attachment.
 * @param onRemoveAttachmentAction: Called in case the user decides to remove the attachment.
 */
@Composable
public fun AttachmentDropdownMenu(
    expanded: Boolean,
    showDownload: Boolean = false,
    onDropdownDismissAction: (Boolean) -> Unit,
    onChangeAttachmentAction: () -> Unit,
    onDownloadAttachmentAction: () -> Unit = {},
    onRemoveAttachmentAction: () -> Unit,
) {
    // The Box gives DropdownMenu a parent to anchor its popup to.
    Box {
        // The caller owns expanded, so it must set it to false in onDismissRequest, or the menu
        // stays open after an outside tap.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { onDropdownDismissAction(false) },
        ) {
            // Rows exist only while expanded is true, so !expanded always sends false, the same
            // value as onDismissRequest. The menu is closed before the action runs.
            AttachmentMenuRow(
                icon = painterResource(id = DrawableIds.olx_ic_refresh_thick),
                text = stringResource(id = StringResources.change),
                onItemSelected = {
                    onDropdownDismissAction(!expanded)
                    onChangeAttachmentAction()
                }
            )

            // Download is hidden by default, which leaves change and delete as the only rows.
            if (showDownload) {
                AttachmentMenuRow(
                    icon = painterResource(id = DrawableIds.olx_ic_download_thick),
                    text = stringResource(id = StringResources.ep_candidate_details_download),
                    onItemSelected = {
                        onDropdownDismissAction(!expanded)
                        onDownloadAttachmentAction()
                    }
                )
            }

            AttachmentMenuRow(
                icon = painterResource(id = DrawableIds.olx_ic_trash),
                text = stringResource(id = StringResources.delete),
                onItemSelected = {
                    onDropdownDismissAction(!expanded)
                    onRemoveAttachmentAction()
                }
            )
        }
    }
}

/**
 * Shared row layout: a 24dp icon, then a 16dp gap before the label. A click goes straight to
 * onItemSelected.
 */
@Composable
public fun AttachmentMenuRow(
    icon: Painter,
    text: String,
    onItemSelected: () -> Unit,
) {
    DropdownMenuItem(
        onClick = onItemSelected,
        modifier = Modifier.padding(horizontal = 4.dp),
    ) {
        Row {
            // The row text already labels the item, so the icon has no content description and
            // accessibility services skip it.
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = getTokens().colors().iconTint()
            )
            Text(text = text, modifier = Modifier.padding(start = 16.dp), style = OlxTypography.menuItemTextStyle())
        }
    }
}
