/*
 * Renders an ad's price card: the item price with an optional arranged label, a 1dp divider, a
 * delivery caption with a quality icon, and an area that follows the view model's delivery price
 * state. Loading starts once per ad id. The prices StateFlow is collected as Compose state, so
 * each new emission recomposes the card. That area swaps between a skeleton, an error message and
 * a BreakdownFlowContent row through a fade transition, and the row hands the loaded costs to the
 * caller's breakdown callback.
 */
package com.norravia.ad.ui.widgets

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.norravia.common.data.openapi.Ad
import com.norravia.design.core.compose.LocalFeatureFlagHelper
import com.norravia.design.core.compose.olxColors
import com.norravia.design.core.compose.typography.bold
import com.norravia.design.core.compose.typography.captionTextStyle
import com.norravia.design.core.compose.typography.titleTextStyle
import pricing.isPriceArranged
import pricing.localizedPrice
import com.fixeads.olxportugal.R

/**
 * viewModel defaults to a Hilt AdDeliveryPricesViewModelImpl from the current ViewModelStoreOwner.
 * isYouTubeDeliveryEnabled is read from the feature flag helper during composition. Callers may
 * pass either one explicitly, and a null onBreakdownClick leaves the breakdown link with no
 * action.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AdDeliveryPrices(
    ad: Ad,
    onBreakdownClick: ((DeliveryCosts) -> Unit)?,
    isCustomStyle: Boolean,
    modifier: Modifier = Modifier,
    viewModel: AdDeliveryPricesViewModel = hiltViewModel<AdDeliveryPricesViewModelImpl>(),
    isYouTubeDeliveryEnabled: Boolean = LocalFeatureFlagHelper.current.isEnabled("DE-2170")
) {
    // Keyed on ad.id, so loadPrices runs on first composition and again only when a different ad
    // is passed; recompositions for the same ad do not reload.
    LaunchedEffect(key1 = ad.id) {
        viewModel.loadPrices(ad.id)
    }
    // The view model's state is collected for both styles, so loaded prices are always shown.
    val currentState = viewModel.prices.collectAsState().value
    // The border is applied before the padding, so the rounded outline encloses the 8dp vertical
    // inset rather than sitting inside it.
    Column(
        modifier = modifier
            .border(
                1.dp, olxColors().border.divider, RoundedCornerShape(4.dp)
            )
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Price title
        Text(
            text = stringResource(R.string.ad_page_price_item_only),
            modifier = Modifier.padding(horizontal = 8.dp),
            style = captionTextStyle
        )

        // Price subtitle
        Row(modifier = Modifier.padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Inspection mode shows a fixed literal. At runtime localizedPrice formats the ad's
            // price, and a null result renders as empty text.
            Text(
                text = if (LocalInspectionMode.current) {
                    "123,45 z\u0142"
                } else {
                    localizedPrice(ad, LocalContext.current) ?: ""
                },
                style = titleTextStyle.bold()
            )

            // The arranged caption follows the price in the same row only when isPriceArranged
            // returns true.
            if (isPriceArranged(ad, LocalContext.current)) {
                Text(
                    text = stringResource(R.string.arranged),
                    modifier = Modifier.padding(start = 4.dp),
                    style = captionTextStyle
                )
            }
        }

        // Padding comes before background, so only the 1dp-high middle is filled: a full-width
        // line with 8dp of empty space above and below.
        Spacer(
            Modifier
                .padding(vertical = 8.dp)
                .background(olxColors().border.divider)
                .height(1.dp)
                .fillMaxWidth()
        )

        // Safety price or delivery availability
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(
                    if (isYouTubeDeliveryEnabled)
                        R.string.ad_page_price_with_safety
                    else
                        R.string.ad_page_checkout_delivery_available
                ),
                modifier = Modifier.padding(start = 8.dp, end = 4.dp),
                style = captionTextStyle
            )
            // size(18.dp) is applied inside the heightIn constraint, so when the caption line
            // height exceeds 18dp the icon's box takes that height instead.
            Icon(
                painter = painterResource(R.drawable.ic_quality_mark),
                contentDescription = null,
                modifier = Modifier
                    .heightIn(min = with(LocalDensity.current) { captionTextStyle.lineHeight.toDp() })
                    .size(18.dp)
            )
        }

        Spacer(modifier = Modifier.size(4.dp))

        // Delivery prices
        AnimatedContent(
            targetState = currentState,
            modifier = Modifier.fillMaxWidth(),
            transitionSpec = { priceContentTransform() },
            label = "costsState"
        ) { state ->
            when (state) {
                // Idle and Loading share the skeleton. Its box is 164dp wide and as tall as 24sp
                // converted to dp, so with a font scale of 1.5 it is 36dp tall.
                PricesState.Idle, PricesState.Loading -> { // Skeleton
                    Box(
                        contentAlignment = Alignment.Center
                    ) {
                        BoxWithConstraints(
                            modifier = Modifier
                                .padding(horizontal = 8.dp)
                                .size(
                                    width = 164.dp,
                                    height = with(LocalDensity.current) { 24.sp.toDp() }
                                ),
                        ) {
                            AdDeliveryPricesSkeleton()
                        }
                    }
                }

                // Shown when prices could not be loaded.
                PricesState.Failed -> { // Failed state
                    // The error text is the caption style recoloured with the theme's error text
                    // colour.
                    Text(
                        text = stringResource(R.string.ad_page_checkout_price_error_message),
                        modifier = Modifier.padding(horizontal = 8.dp),
                        style = captionTextStyle.copy(color = olxColors().text.error)
                    )
                }

                is PricesState.Loaded -> { // Loaded state
                    // FlowRow wraps children onto a new line when they do not fit the width, with
                    // 4dp between lines. Only a start inset is set here because the link adds its
                    // own end padding.
                    FlowRow(
                        modifier = Modifier.padding(start = 8.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // A new BreakdownFlowContent is built on each recomposition with the
                        // current Loaded state. This FlowRowScope is passed in so its children can
                        // use align and weight.
                        BreakdownFlowContent(
                            state = state,
                            onBreakdownClick = onBreakdownClick,
                        ).RenderContent(this)
                    }
                }
            }
        }
    }
}

/**
 * The outgoing content fades out over 90ms while the incoming one waits 90ms and then fades in
 * over 220ms. The old state has faded before the new one starts, and the whole change ends 310ms
 * after it begins.
 */
private fun AnimatedContentTransitionScope<PricesState>.priceContentTransform(): ContentTransform {
    return fadeIn(animationSpec = tween(220, delayMillis = 90)) togetherWith
            fadeOut(animationSpec = tween(90))
}
