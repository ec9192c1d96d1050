/*
 * Renders a wallet screen in Jetpack Compose. WalletView builds a lazy list whose first item
 * stacks an optional postpaid spending card, the balance header with its top-up button and a
 * section title. A sticky divider and one row per wallet entry follow. Each row is drawn by
 * WalletDetailView, an extension on the entry's view model that shows its title, formatted amount
 * and expiry. The composables hold no state beyond a remembered interaction source: scroll
 * position comes in through the caller's LazyListState, and clicks leave through the callbacks.
 */
package com.syletia.olx.monetization.presentation.wallet

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norravia.design.components.primaryIconButton
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.bold
import com.norravia.design.core.compose.typography.heading1
import com.norravia.design.core.compose.typography.heading2
import com.norravia.design.core.compose.typography.heading4
import com.norravia.design.core.compose.typography.labelLarge
import com.norravia.design.core.compose.typography.paragraphLarge
import com.norravia.design.core.compose.typography.paragraphMedium
import com.norravia.design.core.compose.typography.paragraphSmall
import com.syletia.olx.monetization.data.entity.PostpaidLimits
import com.syletia.olx.monetization.data.entity.UserWalletResponse
import drawables.DrawableResources
import model.EditExperienceViewModel
import formatting.formatAmount
import formatting.formatBalance
import formatting.formatPoints
import formatting.formatRefunds
import formatting.formatWallet
import strings.StringResources
import java.util.Locale

/**
 * Lays out one entry as three columns of equal width, since each Text has weight 1f. The second
 * and third columns add a 16dp start gap so the values don't touch.
 */
@Composable
internal fun EditExperienceViewModel.WalletDetailView(selectedLanguage: Locale) {
    // Read once here because formatAmount needs a Context, and LocalContext can only be read
    // inside composable scope.
    val context = LocalContext.current
    Row(
        Modifier
            .padding(16.dp)
            .fillMaxWidth(1.0f),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // titleRes is a string resource id taken from the receiver view model, so each entry
        // supplies its own label.
        Text(
            text = stringResource(titleRes),
            modifier = Modifier.weight(1.0f),
            textAlign = TextAlign.Start,
            style = paragraphMedium().copy(color = getTokens().texts.primary)
        )
        // The whole receiver is passed in, so formatAmount decides which of the entry's fields
        // make up the shown amount.
        Text(
            text = formatAmount(this@WalletDetailView, context, selectedLanguage),
            modifier = Modifier
                .weight(1.0f)
                .padding(start = 16.dp),
            textAlign = TextAlign.Start,
            style = paragraphMedium().copy(color = getTokens().texts.primary)
        )
        // "9999-12-31" marks an entry that never expires
        val validUntil = if (expiryDate == "9999-12-31") {
            // The match is an exact string comparison, so only that literal value is replaced by
            // the localized "forever" text.
            stringResource(StringResources.wallet_forever)
        } else {
            // A null expiry shows an empty string, so the third column keeps its width but stays
            // blank and the row doesn't shift.
            expiryDate ?: ""
        }
        Text(
            text = validUntil,
            modifier = Modifier
                .weight(1.0f)
                .padding(start = 16.dp),
            textAlign = TextAlign.Start,
            style = paragraphMedium().copy(color = getTokens().texts.primary)
        )
    }
}

/**
 * Shows a heading, then a highlighted card with the amount spent this month, the monthly limit and
 * a progress bar labelled with the percentage used.
 */
@Composable
internal fun PostPaid(postpaidLimits: PostpaidLimits) {
    Text(
        text = stringResource(StringResources.post_paid_monthly_spending),
        textAlign = TextAlign.Start,
        style = heading4().copy(color = getTokens().texts.primary)
    )
    Spacer(Modifier.size(Dp(16f)))
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp))
            .background(getTokens().backgrounds.highlight)
            .padding(horizontal = 16.dp, vertical = 24.dp)
    ) {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = postpaidLimits.formattedMonthlySpent,
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.Start,
                    style = bold(heading2()).copy(color = getTokens().texts.primary)
                )
                // The limit is inserted into a string template, so wording and placement around
                // the formatted limit come from the resource.
                Text(
                    text = stringResource(
                        StringResources.post_paid_monthly_limit_template,
                        postpaidLimits.formattedMonthlyLimit
                    ),
                    modifier = Modifier.padding(start = 8.dp),
                    textAlign = TextAlign.Start,
                    style = paragraphSmall().copy(color = getTokens().texts.secondary)
                )
            }
            Spacer(Modifier.size(Dp(16f)))
            // Center alignment overlays the percentage text on the middle of the 24dp bar instead
            // of placing it below.
            Box(contentAlignment = Alignment.Center) {
                // The ratio is computed in the fields' own type before toFloat. For example, a
                // quarter of the limit spent gives 0.25, which draws a quarter-full bar labelled
                // 25%. Spending above the limit gives a value above 1; the Material indicator
                // draws a full bar, while the label still reads, say, 150%.
                val progress = (postpaidLimits.monthlySpent / postpaidLimits.monthlyLimit).toFloat()
                LinearProgressIndicator(
                    progress,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(24.dp),
                    color = getTokens().backgrounds.progress,
                    backgroundColor = getTokens().backgrounds.progressTrack
                )
                // Locale.ROOT keeps the digits in ASCII whatever the device locale is, and "%%"
                // prints a literal percent sign. toInt truncates, so 0.999 shows as 99%, not 100%.
                Text(
                    text = String.format(
                        Locale.ROOT,
                        "%d%%",
                        (progress * 100).toInt()
                    ),
                    textAlign = TextAlign.Center,
                    style = paragraphLarge().copy(color = getTokens().texts.primary)
                )
            }
        }
    }
}

/**
 * Draws the balance heading and a brand-colored card. The card holds the formatted total balance
 * with an info icon, three equal columns for wallet, refunds and points, and the top-up button.
 * Both clicks are only forwarded to the callbacks given.
 */
@Composable
internal fun WalletHeader(
    wallet: UserWalletResponse.Data,
    selectedLanguage: Locale,
    topUpClick: () -> Unit,
    showExplanationsClicked: () -> Unit,
) {
    Text(
        text = stringResource(StringResources.wallet_balance),
        textAlign = TextAlign.Start,
        style = heading4().copy(color = getTokens().texts.primary)
    )
    Spacer(Modifier.size(Dp(16f)))
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp))
            .background(getTokens().backgrounds.brand)
            .padding(16.dp)
    ) {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = formatBalance(wallet, LocalContext.current, selectedLanguage),
                    textAlign = TextAlign.Start,
                    style = heading1().copy(color = getTokens().texts.primary)
                )
                Spacer(Modifier.size(Dp(16f)))
                // The icon has no content description. Tapping it calls showExplanationsClicked
                // with an unbounded ripple. The interaction source is remembered so it survives
                // recomposition.
                Icon(
                    imageVector = ImageVector.vectorResource(DrawableResources.ic_info),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.CenterVertically)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = false),
                            onClick = { showExplanationsClicked() }
                        ),
                    tint = getTokens().icons.defaultTint
                )
            }
            Spacer(Modifier.size(Dp(16f)))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The three columns share the row equally by weight. Only the first two add end
                // padding, so the points column reaches the card's inner edge.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 16.dp)
                ) {
                    Text(
                        text = stringResource(StringResources.wallet_wallet),
                        textAlign = TextAlign.Start,
                        style = paragraphLarge().copy(color = getTokens().texts.primary)
                    )
                    Text(
                        text = formatWallet(wallet, LocalContext.current, selectedLanguage),
                        textAlign = TextAlign.Start,
                        style = labelLarge().copy(color = getTokens().texts.primary)
                    )
                }
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 16.dp)
                ) {
                    Text(
                        text = stringResource(StringResources.wallet_refunds),
                        textAlign = TextAlign.Start,
                        style = paragraphLarge().copy(color = getTokens().texts.primary)
                    )
                    Text(
                        text = formatRefunds(wallet, LocalContext.current, selectedLanguage),
                        textAlign = TextAlign.Start,
                        style = labelLarge().copy(color = getTokens().texts.primary)
                    )
                }
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = stringResource(StringResources.wallet_points),
                        textAlign = TextAlign.Start,
                        style = paragraphLarge().copy(color = getTokens().texts.primary)
                    )
                    Text(
                        text = formatPoints(wallet, LocalContext.current, selectedLanguage),
                        textAlign = TextAlign.Start,
                        style = labelLarge().copy(color = getTokens().texts.primary)
                    )
                }
            }
            Spacer(Modifier.size(Dp(26f)))
            // With iconRes set to null the button shows text only. The 48dp minimum height keeps
            // it at least that tall.
            primaryIconButton(
                modifier = Modifier.defaultMinSize(minHeight = 48.dp),
                text = stringResource(StringResources.wallet_top_up),
                iconRes = null,
                onClick = topUpClick
            )
        }
    }
}

/**
 * The opt-in is needed for stickyHeader. The nested-scroll interop connection passes this list's
 * scroll to a hosting View-based parent. topPadding is applied as content padding, so the first
 * item starts below it but can scroll through that space.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
public fun WalletView(
    userWalletData: UserWalletResponse.Data,
    walletDetails: List<EditExperienceViewModel>,
    postpaidLimits: PostpaidLimits?,
    locale: Locale,
    lazyListState: LazyListState,
    topPadding: Dp,
    onTopUpClicked: () -> Unit,
    onShowExplanationsClicked: () -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(rememberNestedScrollInteropConnection())
            .padding(16.dp),
        state = lazyListState,
        contentPadding = PaddingValues(top = topPadding)
    ) {
        // All header content sits in a single item, so it scrolls away as one unit above the
        // detail rows.
        item {
            // The card needs both the postpaid flag and non-null limits. A postpaid user without
            // limits simply gets no card, and its spacer is skipped too.
            if (userWalletData.isPostPaidUser && postpaidLimits != null) {
                PostPaid(postpaidLimits)
                Spacer(Modifier.size(Dp(16f)))
            }
            WalletHeader(userWalletData, locale, onTopUpClicked, onShowExplanationsClicked)
            Spacer(Modifier.size(Dp(16f)))
            Text(
                text = stringResource(StringResources.wallet_available_points),
                textAlign = TextAlign.Start,
                style = heading4().copy(color = getTokens().texts.primary)
            )
            Spacer(Modifier.size(Dp(16f)))
        }
        // This divider stays pinned at the top once the header item scrolls off, separating the
        // visible detail rows from whatever sits above the list.
        stickyHeader {
            Divider(color = getTokens().borders.divider)
        }
        // Every row, including the last, is followed by its own divider. An empty list leaves only
        // the header item and the sticky divider. No keys are given, so items are tracked by
        // position.
        items(walletDetails) { walletDetail ->
            walletDetail.WalletDetailView(locale)
            Divider(color = getTokens().borders.divider)
        }
    }
}
