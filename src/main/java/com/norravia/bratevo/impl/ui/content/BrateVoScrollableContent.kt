/*
 * Builds the scrolling account menu as one lazy list. BrateVoScrollableContent hosts a LazyColumn
 * and passes its callbacks into addScrollableItems, which adds rows in a fixed order: header rows
 * chosen by login state, then one row per menu entry, then a logout button for logged-in users.
 * Apart from the LazyListState, nothing is held here; each row only forwards its click to the
 * matching callback.
 */
package com.norravia.bratevo.impl.ui.content

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import app.bratevo.header.DiscountHeader
import app.bratevo.header.WalletBalanceHeader
import app.bratevo.header.UserInfoLoggedInHeader
import app.bratevo.header.UserInfoLoggedOutHeader

import app.ui.badge.BrateVoBadgeColorMapper

import com.norravia.design.components.itemIf

import rows.Badge
import rows.ContentItem
import rows.MyOlxHeader

import bratevo.menu.AccountState
import bratevo.menu.BrateVoMenuHeaderItem
import bratevo.menu.BrateVoMenuItem

import androidx.compose.ui.res.stringResource

import util.duration.DurationFormatter

/**
 * The default state is remembered in this composition, so a caller that wants to read or restore
 * the scroll position must pass its own LazyListState.
 */
@Composable
internal fun BrateVoScrollableContent(
    info: AccountState,
    state: LazyListState = rememberLazyListState(),
    onEditClick: () -> Unit,
    onInfoClick: () -> Unit,
    onDiscountClick: () -> Unit,
    onPostAdClick: () -> Unit,
    onBuyPackageClick: () -> Unit,
    onGetJobsClick: (String) -> Unit,
    onLoginClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onMenuClick: (BrateVoMenuItem) -> Unit,
) {
    // Window insets are applied as padding on the list itself, on the sides picked by
    // WindowInsetsSides.Horizontal.
    LazyColumn(
        modifier = Modifier.windowInsetsPadding(
            WindowInsets.systemBars.only(WindowInsetsSides.Horizontal),
        ),
        state = state,
        content = {
            addScrollableItems(
                info = info,
                onEditClick = onEditClick,
                onInfoClick = onInfoClick,
                onDiscountClick = onDiscountClick,
                onPostAdClick = onPostAdClick,
                onBuyPackageClick = onBuyPackageClick,
                onGetJobsClick = onGetJobsClick,
                onLoginClick = onLoginClick,
                onMenuClick = onMenuClick,
                onLogoutClick = onLogoutClick,
            )
        },
    )
}

/**
 * The order of the calls below is the order of the rows on screen, so moving a call moves its row.
 */
private fun LazyListScope.addScrollableItems(
    info: AccountState,
    onEditClick: () -> Unit,
    onInfoClick: () -> Unit,
    onDiscountClick: () -> Unit,
    onPostAdClick: () -> Unit,
    onBuyPackageClick: () -> Unit,
    onGetJobsClick: (String) -> Unit,
    onLoginClick: () -> Unit,
    onMenuClick: (BrateVoMenuItem) -> Unit,
    onLogoutClick: () -> Unit,
) {
    // Only the header block depends on the account state; the menu rows below are added in both
    // branches.
    when (info) {
        is AccountState.LoggedIn -> {
            with(info.userInfo) {
                item { UserInfoLoggedInHeader(name, photoUrl, id, onEditClick) }
                // The wallet row is shown if either value is present; with walletBalance null and
                // creditsBonus set, the row still appears and receives null for the balance.
                itemIf(walletBalance != null || creditsBonus != null) {
                    WalletBalanceHeader(walletBalance, creditsBonus, onInfoClick)
                }
            }
            with(info.headerConfig) {
                if (remainingDiscountTime != null) {
                    // The duration is formatted inside the item's composable lambda because it
                    // needs LocalContext, so the text is rebuilt whenever this row recomposes.
                    item {
                        DiscountHeader(
                            DurationFormatter.formatDuration(
                                LocalContext.current,
                                remainingDiscountTime,
                            ),
                            onDiscountClick,
                        )
                    }
                }
                // These three buttons each depend on their own flag and keep this relative order,
                // with any of them skipped independently.
                itemIf(postAdAvailable) { postAdButton(onPostAdClick) }
                itemIf(buyPackageAvailable) { buyPackageButton(onBuyPackageClick) }
                itemIf(jobsConfig.isEnabled) {
                    // The job link is read when the click happens and passed to the callback as
                    // its argument.
                    getJobsButton { onGetJobsClick(jobsConfig.link) }
                }
            }
        }

        is AccountState.LoggedOut -> {
            // A logged-out user sees only the login header above the menu rows.
            item {
                UserInfoLoggedOutHeader(onLoginClick)
            }
        }
    }
    // No key is given, so rows are tracked by position and a change in menu order reuses row state
    // by index.
    items(info.menuItems) { item ->
        when (item) {
            is BrateVoMenuHeaderItem -> {
                MyOlxHeader(
                    headerName = stringResource(item.title),
                    label = item.labelTextId,
                    superscriptLabel = item.superscriptLabelTextId,
                )
            }

            is BrateVoMenuItem -> {
                ContentItem(
                    name = stringResource(item.title),
                    badge = item.badge?.let {
                        Badge(
                            text = if (it.textRes != null) stringResource(it.textRes) else it.text,
                            color = BrateVoBadgeColorMapper.map(it.color),
                        )
                    },
                    onClick = { onMenuClick(item) },
                )
            }
        }
    }
    // The logout button is added last, after all menu rows, and only for a logged-in account.
    if (info is AccountState.LoggedIn) {
        item { logOutButton(onLogoutClick) }
    }
}
