/*
 * Draws one row of the bulk actions history as a rounded card with the action label, a count
 * summary, optional warning and chevron icons, and the creation time. The three extension
 * functions below drive it: hasFailures picks the error border and the warning icon, isClickable
 * gates the tap and the chevron, and statisticsText builds the summary from the entry's status and
 * item counts. The caller supplies the date formatter and the onDetails callback.
 */
package com.norravia.myads.impl.bulk.actions.history

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import bulkactions.BulkActionsHistoryEntry
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.bold
import com.norravia.myads.impl.bulk.actions.data.model.Status
import datetime.format.toSystemZone
import app.drawable.DrawableIds
import res.StringResources
import java.time.format.DateTimeFormatter

@Composable
internal fun BulkActionsHistoryListItem(
    modifier: Modifier,
    item: BulkActionsHistoryEntry,
    dateFormatter: DateTimeFormatter,
    onDetails: () -> Unit
) {
    Box(modifier = modifier
        .background(getTokens().background.surface, RoundedCornerShape(4.dp))
        .border(
            1.dp, if (item.hasFailures()) getTokens().border.error else getTokens().border.neutral,
            RoundedCornerShape(4.dp)
        )
        .clickable { if (item.isClickable()) onDetails() }) {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            // The label resource is uppercased after lookup, so the translated text is shown in
            // capitals.
            Text(
                text = stringResource(item.actionLabelRes).uppercase(),
                style = OlxTypography.overline.bold().copy(letterSpacing = 0.8.sp),
            )
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = item.statisticsText(),
                    style = OlxTypography.body,
                    modifier = Modifier.weight(1f)
                )
                if (item.hasFailures()) {
                    Spacer(modifier = Modifier.width(16.dp))
                    Icon(
                        painter = painterResource(DrawableIds.olx_ic_warning_thick),
                        tint = MaterialTheme.colors.error,
                        modifier = Modifier.Companion.size(24.dp),
                        contentDescription = null
                    )
                }
                if (item.isClickable()) {
                    Spacer(modifier = Modifier.width(16.dp))
                    Icon(
                        painter = painterResource(DrawableIds.olx_ic_chevron_end_thick),
                        tint = MaterialTheme.colors.onSurface,
                        modifier = Modifier.size(24.dp),
                        contentDescription = null
                    )
                }
            }
            Text(
                text = dateFormatter.format(item.createdAt.toSystemZone()),
                style = OlxTypography.caption,
            )
        }
    }
}

/**
 * Only completed entries count as failed, so an in-progress entry with rejected items keeps the
 * neutral border and shows no warning icon.
 */
fun BulkActionsHistoryEntry.hasFailures() =
    status == Status.Completed && itemStatistics.rejectedCount > 0

/**
 * && binds tighter than ||, so any in-progress entry is clickable, while a completed one is
 * clickable only when it has rejected items.
 */
fun BulkActionsHistoryEntry.isClickable() =
    status == Status.InProgress || status == Status.Completed && itemStatistics.rejectedCount > 0

@Composable
fun BulkActionsHistoryEntry.statisticsText(): String {
    // The when has no else branch, so InProgress and Completed are the only Status values; an
    // in-progress entry shows just its in-progress count.
    return when (status) {
        Status.InProgress -> {
            stringResource(
                StringResources.bulk_actions_history_progress_count,
                itemStatistics.inProgressCount
            )
        }

        Status.Completed -> {
            // A count of zero is dropped, so each part is null unless its count is above zero.
            val updatedCountText = itemStatistics.updatedCount
                .takeIf { it > 0 }?.let {
                    stringResource(
                        StringResources.bulk_actions_history_updated_count,
                        it
                    )
                }
            val failedCountText = itemStatistics.rejectedCount.takeIf { it > 0 }?.let {
                stringResource(
                    StringResources.bulk_actions_history_failed_count,
                    it
                )
            }
            when {
                // For example, 3 updated and 2 rejected join both texts with a dot between them,
                // while 0 and 0 give an empty string.
                updatedCountText != null && failedCountText != null -> "$updatedCountText \u25CF $failedCountText"
                updatedCountText != null -> updatedCountText
                failedCountText != null -> failedCountText
                else -> ""
            }
        }
    }
}
