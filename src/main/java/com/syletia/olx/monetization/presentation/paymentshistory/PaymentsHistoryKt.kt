/*
 * Renders a paged history of user payments as a Compose screen, with pull-to-refresh and an empty
 * placeholder. PaymentsHistory reads the paging item count and refresh load state, then shows
 * either the list or the empty view. The list wraps a LazyColumn of payment cards in a
 * pull-refresh box whose spinner and refresh callback are driven by the same paging items. Each
 * card formats its title, price, optional extra line, relative creation time and transaction id
 * from one UserPayment, using the locale and reference date passed down from the caller.
 */
package com.syletia.olx.monetization.presentation.paymentshistory

import android.text.format.DateUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.drawable.DrawableIds
import resources.StringResources
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.LocalOlxColors
import com.norravia.design.core.compose.typography.CapsStyles
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.emphasized
import com.syletia.olx.monetization.domain.model.UserPayment
import java.util.Date
import java.util.Locale

/**
 * The caller supplies currentDate so every card measures relative time against one shared instant,
 * and supplies lazyListState so scroll position outlives recomposition.
 */
@Composable
fun PaymentsHistory(
    modifier: Modifier = Modifier,
    items: LazyPagingItems<UserPayment>,
    locale: Locale,
    currentDate: Date,
    lazyListState: LazyListState,
    scrollPadding: Dp,
    onItemClicked: (UserPayment) -> Unit
) {
    when {
        // A non-empty list stays shown whatever the refresh state, so it remains on screen during a
        // reload. With no items, nothing is drawn while refresh is Loading or Error.
        items.itemCount > 0 -> PaymentsHistoryList(
            modifier = modifier,
            items = items,
            locale = locale,
            date = currentDate,
            state = lazyListState,
            scrollPadding = scrollPadding,
            orderClick = onItemClicked
        )
        // Requiring NotLoading means the placeholder appears only after a refresh has finished
        // with no rows. The extra 16dp here plus the inner 16dp padding in EmptyView insets the
        // content 32dp from the edge, with the background starting 16dp in.
        items.loadState.refresh is LoadState.NotLoading && items.itemCount == 0 -> EmptyView(modifier = modifier.padding(16.dp))
    }
}

@Composable
private fun EmptyView(modifier: Modifier = Modifier) {
    // The nested-scroll interop connection lets this non-scrolling column pass scroll gestures to
    // an enclosing View-based scrolling parent.
    Column(
        modifier = modifier
            .fillMaxHeight()
            .nestedScroll(rememberNestedScrollInteropConnection())
            .background(color = tokens.background.primary)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Image(
            imageVector = ImageVector.vectorResource(id = DrawableIds.olx_search_suggestion),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 76.dp)
                .align(Alignment.CenterHorizontally)
        )
        Text(
            text = stringResource(id = StringResources.payments_placeholder_heading),
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = HeadingStyles.medium.emphasized().copy(
                color = tokens.text.primary
            )
        )
        Text(
            text = stringResource(id = StringResources.payments_placeholder_text),
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = OlxTypography.bodyMedium.copy(
                color = tokens.text.primary
            )
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun PaymentsHistoryList(
    modifier: Modifier = Modifier,
    items: LazyPagingItems<UserPayment>,
    locale: Locale,
    date: Date,
    state: LazyListState,
    scrollPadding: Dp,
    orderClick: (UserPayment) -> Unit
) {
    // While isLoading is true the pull-refresh state counts as refreshing; a completed swipe calls
    // items.refresh, which reloads paging data from the start.
    val swipeRefreshState = rememberPullRefreshState(isLoading(items), items::refresh)
    // The caller's modifier goes to the LazyColumn, not to this box, so the pull-refresh gesture
    // area is sized by the box's content.
    Box(modifier = Modifier.pullRefresh(swipeRefreshState)) {
        LazyColumn(
            modifier = modifier,
            state = state,
            contentPadding = PaddingValues(top = scrollPadding)
        ) {
            items(
                count = items.itemCount
            ) { index ->
                items[index]?.let { item ->
                    UserPaymentCard(
                        payment = item,
                        locale = locale,
                        date = date,
                        onOrderClick = { orderClick(item) }
                    )
                }
            }
        }
        // Declared after the list so it draws on top, pinned to the top center of the box.
        PullRefreshIndicator(
            isLoading(items),
            swipeRefreshState,
            Modifier.align(Alignment.TopCenter)
        )
    }
}

@Composable
private fun UserPaymentCard(
    payment: UserPayment,
    locale: Locale,
    date: Date,
    onOrderClick: () -> Unit
) {
    // Modifier order matters: clickable covers the whole area including the 8dp/16dp outer margin,
    // the rounded background is painted inside that margin, and the second padding insets the text
    // 16dp from the background edge.
    Box(
        modifier = Modifier
            .clickable(onClick = onOrderClick)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .background(
                color = LocalOlxColors.current.blue.backgroundColor,
                shape = RoundedCornerShape(4.dp)
            )
            .padding(16.dp)
            .fillMaxWidth()
    ) {
        Column {
            Row {
                // For title "Boost" and targetName "Car" this builds "Boost", the localized "to"
                // word, then "Car"; with an empty targetName only "Boost" is used. The result is
                // uppercased with the given locale.
                val title = if (payment.targetName.isNotEmpty()) {
                    "${payment.title} ${stringResource(id = StringResources.payments_to)} ${payment.targetName}"
                } else payment.title
                // Weight 1f lets the title take the remaining row width so the price stays at the
                // end.
                Text(
                    text = title.uppercase(locale),
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.Start,
                    style = CapsStyles.small.emphasized().copy(color = tokens.text.primary)
                )
                Text(
                    text = payment.formattedPrice(
                        locale,
                        stringResource(id = StringResources.wallet_points_short),
                        stringResource(id = StringResources.free)
                    ),
                    textAlign = TextAlign.Start,
                    style = OlxTypography.bodySmall.emphasized().copy(color = tokens.text.primary)
                )
            }
            // When extraInfo is null the secondary line is left out entirely.
            payment.extraInfo?.let {
                Text(
                    text = it.text,
                    modifier = Modifier.padding(top = 2.dp),
                    textAlign = TextAlign.Start,
                    style = OlxTypography.bodySmall.copy(color = tokens.text.secondary)
                )
            }
            Row(
                modifier = Modifier
                    .padding(top = 14.dp)
            ) {
                // Elapsed time is measured from createdAt to the passed-in date, not the system
                // clock, at minute resolution and in abbreviated form; a payment created five
                // minutes before date reads as five minutes ago.
                Text(
                    text = DateUtils.getRelativeTimeSpanString(
                        payment.createdAt.time,
                        date.time,
                        DateUtils.MINUTE_IN_MILLIS,
                        DateUtils.FORMAT_ABBREV_RELATIVE
                    ).toString(),
                    textAlign = TextAlign.Start,
                    style = OlxTypography.bodySmall.copy(color = tokens.text.secondary)
                )
                // The leading comma joins this text to the relative time in the same row.
                Text(
                    text = ", ${stringResource(id = StringResources.payments_transaction_id)}: ${payment.transactionId}",
                    textAlign = TextAlign.Start,
                    style = OlxTypography.bodySmall.copy(color = tokens.text.secondary)
                )
            }
        }
    }
}

// The refresh indicator is shown only while a non-empty list is being refreshed.
private fun isLoading(state: LazyPagingItems<UserPayment>): Boolean {
    // PaymentsHistoryList feeds this to both the pull-refresh state and the indicator, so the
    // spinner and the gesture state stay in step.
    return state.loadState.refresh is LoadState.Loading && state.itemCount > 0
}
