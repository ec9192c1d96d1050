/*
 * Shows a user's paid packages as a two-page tabbed pager, then turns each product into a card
 * with one action button. Each entry of `data` supplies a tab title string resource and the
 * product list for that page. Pages with products show a lazy list of `PaidProduct` cards, and
 * empty pages show a message and a buy button. Tab clicks and page changes are reported to
 * `DeliveryTracker`. The page-change event depends on whether that page's list is empty. The pager
 * reads `data[0]` and `data[1]`, so `data` needs at least two entries.
 */
package com.syletia.olx.monetization.presentation.packages

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.norravia.common.util.DeliveryTracker
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.OlxTheme
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import app.monetization.model.PaidProduct
import app.monetization.model.PacketAction
import categories.CategoriesProvider
import com.fixeads.olxportugal.R as IconsR
import com.fixeads.olxportugal.R as StringsR
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * The tab row and the pager share one `pagerState`. Swiping moves the selected tab, and clicking a
 * tab scrolls the pager.
 */
@Composable
fun PackageTabs(
    data: List<Pair<Int, List<PaidProduct>>>, // <title, list>
    categoriesProvider: CategoriesProvider,
    trackingHelper: DeliveryTracker,
    onBuyPackageClicked: () -> Unit,
    onShowCategoriesForProduct: (descriptions: List<String>) -> Unit,
    onBuyAgainClicked: BuyAgainCallback
) {
    // Lets scrolling inside this Compose tree take part in nested scrolling with an enclosing
    // View-based scrolling parent.
    Column(Modifier.nestedScroll(rememberNestedScrollInteropConnection())) {
        // The page count is fixed at 2, so only indices 0 and 1 of `data` are ever shown as pages
        // or read by the page-change collector.
        val pagerState = rememberPagerState(initialPage = 0) { 2 }
        // Tab `onClick` is not a suspend function, so the page animation is launched in this
        // composition-scoped coroutine scope.
        val scope = rememberCoroutineScope()
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            backgroundColor = OlxTheme.tokens.background.primary
        ) {
            // `selected` is derived from `currentPage`, so a swipe in the pager also highlights
            // the matching tab.
            data.forEachIndexed { index, item ->
                val selected = pagerState.currentPage == index
                // Tab 0 reports `trackFlush` and tab 1 reports `trackJourneyStart` before the
                // animated scroll. Any other index scrolls without a tracking event.
                Tab(
                    selected = selected,
                    onClick = {
                        if (index == 0) trackingHelper.trackFlush()
                        else if (index == 1) trackingHelper.trackJourneyStart()
                        scope.launch { pagerState.animateScrollToPage(index) }
                    },
                    text = { Text(text = stringResource(item.first)) }
                )
            }
        }
        // Keyed on `pagerState`, so one collector lives as long as that state. `snapshotFlow` also
        // emits the initial page 0, so the first page shown is reported too.
        LaunchedEffect(pagerState) {
            // `distinctUntilChanged` fires at most one event per actual page change, even if
            // several snapshot reads see the same page.
            snapshotFlow { pagerState.currentPage }.distinctUntilChanged().collect { page ->
                if (data[page].second.isEmpty()) {
                    if (page == 0) trackingHelper.trackOnboarding()
                    else if (page == 1) trackingHelper.trackHome()
                } else {
                    if (page == 0) trackingHelper.trackFinish()
                    else if (page == 1) trackingHelper.trackOpenMap()
                }
            }
        }
        // `it` is the page index, used both to pick the product list and to choose the empty-state
        // texts.
        HorizontalPager(state = pagerState) {
            val products = data[it].second
            // An empty list swaps the lazy list for a vertically scrollable column, so the
            // empty-state content can still be reached on short screens.
            if (products.isEmpty()) {
                Column(
                    Modifier
                        .fillMaxSize()
                        .padding(16.dp)
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(Modifier.height(72.dp))
                    Image(
                        imageVector = ImageVector.vectorResource(IconsR.drawable.ic_no_packages),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                    )
                    Spacer(Modifier.height(50.dp))
                    // Page 1 uses the expired-specific title and description, and page 0 uses the
                    // general ones.
                    Text(
                        text = stringResource(
                            if (it == 1) StringsR.string.monetization_packages_empty_expired_title
                            else StringsR.string.monetization_packages_empty_title
                        ),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        textAlign = TextAlign.Center,
                        style = TypographyStyles.heading(HeadingStyles.heading1())
                            .copy(color = OlxTheme.tokens.text.primary)
                    )
                    Spacer(Modifier.height(16.dp))
                    Text(
                        text = stringResource(
                            if (it == 1) StringsR.string.monetization_packages_empty_expired_description
                            else StringsR.string.monetization_packages_empty_description
                        ),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        textAlign = TextAlign.Center,
                        style = OlxTypography.body().copy(color = OlxTheme.tokens.text.secondary)
                    )
                    Spacer(Modifier.height(16.dp))
                    // The empty state's only action hands control back to the caller through
                    // `onBuyPackageClicked`.
                    OlxButtons.primaryIconButton(
                        modifier = Modifier.defaultMinSize(minHeight = 48.dp),
                        text = stringResource(StringsR.string.monetization_packages_buy_package),
                        onClick = onBuyPackageClicked
                    )
                }
            } else {
                // Each page remembers its own list state, so its scroll position is kept
                // separately for each page.
                val state = rememberLazyListState()
                LazyColumn(
                    Modifier.fillMaxSize(),
                    state = state,
                    contentPadding = PaddingValues(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A 16dp spacer follows every card, including the last one, on top of the
                    // list's 16dp content padding.
                    items(products) { product ->
                        PaidProduct(
                            product,
                            categoriesProvider,
                            trackingHelper,
                            onShowCategoriesForProduct,
                            onBuyAgainClicked
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }
        }
    }
}

/**
 * Draws one product card with its name and a single button. The button's label and click action
 * depend on the product's first action and on whether the product is active.
 */
@Composable
fun PaidProduct(
    paidProduct: PaidProduct,
    categoriesProvider: CategoriesProvider,
    trackingHelper: DeliveryTracker,
    onShowCategoriesForProduct: (descriptions: List<String>) -> Unit,
    onBuyAgainClicked: BuyAgainCallback
) {
    Card(shape = RoundedCornerShape(4.dp), elevation = 0.dp) {
        ConstraintLayout(
            Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // Two references lay out the card: the title sits at the top, and the button hangs
            // below it.
            val (title, button) = this.createRefs()

            // Only the first action counts. A `Rebuy` gives the "buy again" label and forwards its
            // ids. A null or empty action list, or any other action type, falls back to the
            // rebuy-label branch.
            val rightButton = when (val rebuy = paidProduct.content.actions?.firstOrNull()) {
                is PacketAction.Rebuy -> stringResource(StringsR.string.monetization_packages_buy_again) to {
                    // Arguments go in the order the callback takes them: `packetId`,
                    // `megaPackageId`, `zoneId`, the product's active flag, then `productId`.
                    onBuyAgainClicked(
                        rebuy.packetId,
                        rebuy.megaPackageId,
                        rebuy.zoneId,
                        paidProduct.content.isActive,
                        rebuy.productId
                    )
                }

                else -> stringResource(StringsR.string.monetization_packages_rebuy) to {
                    // The tracking event tells active products from inactive ones before the
                    // categories are shown: active reports `trackDismiss`, inactive reports
                    // `trackCancel`.
                    if (paidProduct.content.isActive) trackingHelper.trackDismiss()
                    else trackingHelper.trackCancel()
                    // Descriptions are converted with `toString`, so the callback gets plain
                    // strings whatever their element type is.
                    onShowCategoriesForProduct(paidProduct.content.descriptions.map { it.toString() })
                }
            }

            Text(
                text = paidProduct.content.name,
                style = TypographyStyles.heading(OlxTypography.body()),
                modifier = Modifier.constrainAs(title) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
            )

            // The button sits 16dp below the title, aligns with the title's start and pins the
            // card's bottom. `preferredWrapContent` sizes it to its content while still respecting
            // the constraints.
            OlxButtons.secondaryButtonWithIcon(
                Modifier.constrainAs(button) {
                    top.linkTo(title.bottom, margin = 16.dp)
                    start.linkTo(title.start)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.preferredWrapContent
                },
                onClick = rightButton.second,
                text = rightButton.first
            )
        }
    }
}
