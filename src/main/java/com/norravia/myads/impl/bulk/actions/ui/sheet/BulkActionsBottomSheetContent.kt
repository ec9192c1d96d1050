/*
 * Renders a bottom sheet that lists bulk actions for ads, as a lazy column holding a single item
 * with a small divider bar, a title and text, the action rows and a close button. The three show
 * flags go unchanged from BulkActionsBottomSheet through buildSheetItems and BulkActionsEntries to
 * visibleEntries, which alone decides which BulkActionsEntry values appear and in what order. Each
 * row passes its own entry to onClick, and the close button calls onDismiss. No state is kept
 * here, so the content depends only on the flags passed in.
 */
package com.norravia.myads.impl.bulk.actions.ui.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.norravia.design.components.OlxDivider
import com.norravia.design.components.tertiaryButton
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles

import com.fixeads.olxportugal.R

@Composable
internal fun BulkActionsBottomSheet(
    showManageDelivery: Boolean,
    showExtendAndEnd: Boolean,
    showActivate: Boolean,
    onClick: (BulkActionsEntry) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Background comes before padding in the modifier chain, so the colour also fills the
    // 24/16/24/24 dp padded margin.
    LazyColumn(
        modifier = modifier
            .background(getTokens().background.primary)
            .padding(start = 24.dp,top=16.dp, end = 24.dp, bottom = 24.dp)
    ) {
        // The arguments are in a different order from the parameters, but they are named, so each
        // flag reaches the right parameter.
        buildSheetItems(
            showActivate = showActivate,
            showExtendAndEnd = showExtendAndEnd,
            showManageDelivery = showManageDelivery,
            onClick = onClick,
            onDismiss = onDismiss
        )

    }
}

private fun LazyListScope.buildSheetItems(
    showManageDelivery: Boolean,
    showExtendAndEnd: Boolean,
    showActivate: Boolean,
    onClick: (BulkActionsEntry) -> Unit,
    onDismiss: () -> Unit
) {
    // Everything sits in one lazy item, so the sheet is composed as one block rather than row by
    // row.
    item {
        Column(
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The divider is only 40 dp wide and 4 dp thick, and the parent column centres it at
            // the top of the sheet.
            OlxDivider(
                Modifier.width(40.dp),
                thickness = 4.dp
            )
            BulkActionsHeader()
            BulkActionsEntries(showManageDelivery, showExtendAndEnd, showActivate, onClick)
            tertiaryButton(
                text = stringResource(R.string.close),
                onClick = onDismiss
            )
        }
    }
}

@Composable
private fun BulkActionsEntries(
    showManageDelivery: Boolean,
    showExtendAndEnd: Boolean,
    showActivate: Boolean,
    onClick: (BulkActionsEntry) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Rows are drawn in exactly the order visibleEntries returns, spaced 24 dp apart and
        // aligned to the start.
        visibleEntries(showManageDelivery, showExtendAndEnd, showActivate).forEach { entry ->
            BulkActionsEntry(entry, onClick)
        }
    }

}

@Composable
private fun BulkActionsEntry(entry: BulkActionsEntry, onClick: (BulkActionsEntry) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // The whole full-width row is clickable and hands back the entry itself, so the
                // caller can tell which action was chosen.
                onClick(entry)
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start

    ) {
        // The null contentDescription leaves the icon out of accessibility announcements, and the
        // title text next to it names the action.
        Image(
            painter = painterResource(entry.iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp, 24.dp),
            colorFilter = ColorFilter.tint(getTokens().icon.primary)
        )
        Text(
            text = stringResource(entry.titleRes),
            modifier = Modifier.padding(start = 8.dp),
            style = OlxTypography.body().copy(color = getTokens().text.primary)
        )

    }
}

@Composable
private fun BulkActionsHeader() {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.bulk_actions_menu_title),
            style = TypographyStyles.themed(HeadingStyles.heading4())
        )
        Text(
            text = stringResource(R.string.bulk_actions_menu_text),
            style = OlxTypography.body()
        )
    }
}

/**
 * For example, extend off, activate on and delivery on gives [Activate, ManageDelivery, History].
 * All three on gives seven entries, and all three off gives an empty list, which leaves only the
 * header and the close button.
 */
fun visibleEntries(
    showManageDelivery: Boolean, showExtendAndEnd: Boolean,
    showActivate: Boolean
): List<BulkActionsEntry> {
    return buildList {
        if (showExtendAndEnd) {
            addAll(listOf(
                BulkActionsEntry.ExtendAds,
                BulkActionsEntry.AutoExtendEnable,
                BulkActionsEntry.AutoExtendDisable
            ))
        }
        if (showActivate) {
            add(BulkActionsEntry.Activate)
        }
        if (showManageDelivery) {
            add(BulkActionsEntry.ManageDelivery)
        }
        // EndAds shares the extend flag but must come after Activate and ManageDelivery, so it
        // needs its own later check.
        if (showExtendAndEnd) {
            add(BulkActionsEntry.EndAds)
        }
        // History is added last, and only when at least one other entry has been added.
        if (showExtendAndEnd ||showActivate || showManageDelivery) {
        add(BulkActionsEntry.History)
        }
    }
}
