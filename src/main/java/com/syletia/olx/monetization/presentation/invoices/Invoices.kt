/*
 * Shows a paged list of invoices with pull to refresh, or an empty placeholder, from a
 * LazyPagingItems source. Invoices picks InvoicesList or EmptyView from the refresh load state and
 * the item count. InvoicesList draws each loaded invoice as an InvoiceCard, which stacks label and
 * value rows from InvoiceItem, an optional InvoiceDetailsItem and a download button. Clicks go
 * back up as callbacks: the button passes the whole Invoice to onItemClicked, and the ad title
 * passes the ad id to onAdClicked. topOffset is added to the top spacing of both the list and the
 * empty view.
 */
package com.syletia.olx.monetization.presentation.invoices

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.LoadState

import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import drawables.DrawableResources
import app.monetization.model.Invoice
import strings.StringResources

/**
 * Worked case: while refresh is LoadState.Loading with 3 items loaded, hasRefreshErrorWithItems is
 * true, so the first branch keeps the list on screen with its spinner. With 0 items in the same
 * state, neither branch matches.
 */
@Suppress("SpreadOperator")
@Composable
fun Invoices(
    modifier: Modifier = Modifier,
    items: LazyPagingItems<Invoice>,
    lazyListState: LazyListState,
    topOffset: Dp,
    onItemClicked: (Invoice) -> Unit,
    onAdClicked: (String) -> Unit,
) {
    when {
        // The `when` has no else branch, so any `refresh` value other than `LoadState.NotLoading` renders nothing
        // here, unless `hasRefreshErrorWithItems` keeps the list shown. The empty view is only
        // chosen once `refresh` is `LoadState.NotLoading`, and then `itemCount` decides between them.
        (items.loadState.refresh is LoadState.NotLoading || items.hasRefreshErrorWithItems) &&
            items.itemCount > 0 -> {
            // The caller's modifier is passed to the LazyColumn inside, not to the outer Box.
            InvoicesList(
                modifier = modifier,
                items = items,
                lazyListState = lazyListState,
                topOffset = topOffset,
                onItemClicked = onItemClicked,
                onAdClicked = onAdClicked
            )
        }
        // Reached only after a finished refresh that produced no items.
        items.loadState.refresh is LoadState.NotLoading &&
            items.itemCount == 0 -> {
            EmptyView(
                modifier = modifier,
                topOffset = topOffset
            )
        }
    }
}

@Suppress("SpreadOperator")
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun InvoicesList(
    modifier: Modifier = Modifier,
    items: LazyPagingItems<Invoice>,
    lazyListState: LazyListState,
    topOffset: Dp,
    onItemClicked: (Invoice) -> Unit,
    onAdClicked: (String) -> Unit,
) {
    // This is the same flag the PullRefreshIndicator reads below. Calling items.refresh() moves
    // refresh to Loading, which turns the flag true while items exist, so the list stays visible
    // and the spinner runs until loading ends.
    val refreshing = items.hasRefreshErrorWithItems

    val pullRefreshState = rememberPullRefreshState(
        refreshing = refreshing,
        onRefresh = { items.refresh() }
    )

    // pullRefresh sits on the Box around the LazyColumn, so a downward drag past the top of the
    // list is handed to pullRefreshState rather than lost.
    Box(
        modifier = Modifier
            .pullRefresh(pullRefreshState)
            .background(
                color = getTokens().backgrounds.screen
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The top content padding scrolls with the items. With topOffset 56.dp, the first card
        // starts 64.dp below the top of the list.
        LazyColumn(
            modifier = modifier,
            contentPadding = PaddingValues(
                top = 8.dp + topOffset,
            ),
            state = lazyListState,
        ) {
            // count uses itemCount, which can include positions that are not loaded yet. Reading
            // items[position] lets paging know which index is being shown, so further pages load
            // as the user scrolls. A null result, such as a placeholder, draws nothing for that
            // slot.
            items(
                count = items.itemCount,
            ) { position ->
                items[position]?.let {
                    InvoiceCard(
                        invoice = it,
                        onAdClicked = onAdClicked,
                        onDownloadClicked = { onItemClicked(it) }
                    )
                }
            }
        }
        // Aligned TopCenter in the Box, so the indicator floats over the list without taking
        // layout space.
        PullRefreshIndicator(
            refreshing = items.hasRefreshErrorWithItems,
            state = pullRefreshState,
            modifier = Modifier
                .align(Alignment.TopCenter)
        )
    }
}

@Composable
private fun InvoiceCard(
    invoice: Invoice,
    onAdClicked: (String) -> Unit,
    onDownloadClicked: () -> Unit,
) {
    // Modifier order matters: the first padding lies outside the background and leaves an 8.dp gap
    // between cards. The 16.dp padding after the background is inner spacing inside the rounded
    // card.
    Box(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .background(
                getTokens().backgrounds.card,
                RoundedCornerShape(4.dp)
            )
            .padding(16.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier,
        ) {
            // The rows go number, amount, issue date, optional details, then due date. Only the
            // due date row drops its divider, because the spacer and button come right after it.
            InvoiceItem(
                label = StringResources.invoices_item_number,
                value = invoice.number
            )
            InvoiceItem(
                label = StringResources.invoices_item_amount,
                value = invoice.grossAmount
            )
            InvoiceItem(
                label = StringResources.invoices_item_issue_date,
                value = invoice.issueDate
            )
            // When details is null, the row is left out entirely and the cards keep their other
            // rows.
            invoice.details?.let {
                InvoiceDetailsItem(
                    label = StringResources.invoices_item_details,
                    details = it,
                    onAdClicked = onAdClicked
                )
            }
            InvoiceItem(
                label = StringResources.invoices_item_due_date,
                value = invoice.dueDate,
                showDivider = false
            )
            Spacer(modifier = Modifier.height(16.dp))
            // onDownloadClicked is set up in InvoicesList to call onItemClicked with this card's
            // invoice.
            OlxButtons.Button(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = StringResources.invoices_item_download),
                leadingIcon = {
                    Icon(
                        imageVector = ImageVector.vectorResource(DrawableResources.ic_download),
                        contentDescription = null,
                    )
                },
                trailingIcon = null,
                onClick = { onDownloadClicked() }
            )
        }
    }
}

/**
 * The label sits on the left. The column on the right always shows the payment id through a string
 * template, then the optional label and ad link below it. A divider is drawn after the Row in
 * every case.
 */
@Composable
private fun InvoiceDetailsItem(
    @StringRes label: Int,
    details: Invoice.Details,
    onAdClicked: (String) -> Unit
) {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
    ) {
        Text(
            text = stringResource(id = label),
            style = OlxTypography.getBody().copy(
                color = getTokens().texts.secondary
            ),
            textAlign = TextAlign.Start,
        )
        // weight(1f) gives this column all the width left after the label, so its End alignment
        // puts the texts flush with the card's right edge.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.End
        ) {
            Text(
                text = stringResource(
                    StringResources.invoices_item_payment_id_template,
                    details.paymentId
                ),
                style = OlxTypography.getBody().copy(
                    color = getTokens().texts.primary
                ),
                textAlign = TextAlign.End,
            )
            // Both null and an empty string skip this line, so no blank text row is added.
            if (!details.label.isNullOrEmpty()) {
                Text(
                    text = details.label,
                    style = OlxTypography.getBody().copy(
                        color = getTokens().texts.primary
                    ),
                    textAlign = TextAlign.End,
                )
            }
            // The ad link appears only when both the id and the title are present. Tapping the
            // title passes the id to onAdClicked, and a long title is cut to one line with an
            // ellipsis.
            if (details.adId != null && details.adTitle != null) {
                Text(
                    text = details.adTitle,
                    modifier = Modifier.clickable { onAdClicked(details.adId) },
                    style = OlxTypography.getBody().copy(
                        color = getTokens().texts.link
                    ),
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
    // This sits outside the Row, so it spans the full width under the whole details block,
    // whatever the column holds.
    Divider(color = getTokens().borders.divider)
}

/**
 * The label keeps its natural width on the left, and the value takes the rest of the row, aligned
 * End. showDivider defaults to true, so callers only pass false for the last row.
 */
@Composable
private fun InvoiceItem(
    @StringRes label: Int,
    value: String,
    showDivider: Boolean = true
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
    ) {
        Text(
            text = stringResource(id = label),
            modifier = Modifier,
            style = OlxTypography.getBody().copy(
                color = getTokens().texts.secondary
            ),
            textAlign = TextAlign.Start
        )
        Text(
            text = value,
            modifier = Modifier.weight(1f),
            style = OlxTypography.getBody().copy(
                color = getTokens().texts.primary
            ),
            textAlign = TextAlign.End
        )
    }
    // With false, nothing is drawn under the row, so a following element sits directly below it.
    if (showDivider) {
        Divider(color = getTokens().borders.divider)
    }
}

/**
 * Fills the screen, and rememberNestedScrollInteropConnection links this column's nested scrolling
 * to an enclosing Android View parent.
 */
@Composable
private fun EmptyView(
    modifier: Modifier = Modifier,
    topOffset: Dp
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .nestedScroll(rememberNestedScrollInteropConnection())
            .background(color = getTokens().backgrounds.screen)
            .padding(16.dp),
    ) {
        // The image's top space adds up the column padding, 76.dp and topOffset. For example, with
        // topOffset 56.dp the image starts 148.dp from the top of the column.
        Image(
            modifier = Modifier
                .padding(
                    top = 76.dp + topOffset
                )
                .align(Alignment.CenterHorizontally),
            imageVector = ImageVector.vectorResource(DrawableResources.ic_invoice),
            contentDescription = null
        )
        // A centred heading-4 title, 16.dp below the image.
        Text(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            text = stringResource(id = StringResources.invoices_placeholder_heading),
            style = TypographyStyles.toTextStyle(
                HeadingStyles.getHeading4()
            ).copy(
                color = getTokens().texts.primary
            ),
            textAlign = TextAlign.Center,
        )

        // Body paragraph in the paragraph style, centred under the heading with the same 16.dp
        // gap.
        Text(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            text = stringResource(id = StringResources.invoices_placeholder_text),
            style = OlxTypography.getParagraph().copy(
                color = getTokens().texts.primary
            ),
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * This is true only while `refresh` is `LoadState.Loading` and at least one item is already loaded. With zero
 * items it stays false, so no spinner is drawn over an empty screen.
 */
private val LazyPagingItems<Invoice>.hasRefreshErrorWithItems: Boolean
    get() = this.loadState.refresh is LoadState.Loading && this.itemCount > 0
