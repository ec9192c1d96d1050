/*
 * Shows a carousel of premium banners that the user can close. Closing swaps in a feedback
 * question in the same space, and answering it hides the whole block through SlideUpVisibility.
 * PremiumBannerCarouselView holds the saved dismissed and answered flags, reads eligibility and
 * items from the view model, and sends each user action to it as a UiEvent. It also registers the
 * view model as a lifecycle observer while the banner is composed. PremiumBannerCarouselContent
 * stacks the carousel and the feedback view in one Box and cross-fades between them by the
 * dismissed flag, under a header with a title and a close button.
 */
package com.norravia.myads.impl.list.experiment.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.norravia.design.core.compose.themeColors
import com.norravia.design.core.compose.typography.HeaderTextStyle
import com.fixeads.olxportugal.R
import com.norravia.myads.impl.list.experiment.model.CarouselBanner
import com.norravia.myads.impl.list.experiment.model.UiEvent
import com.norravia.myads.impl.list.experiment.model.PremiumBannerCarouselViewModel
import com.norravia.myads.impl.list.experiment.model.SwipeDirection

@Composable
fun PremiumBannerCarouselContent(
    feedbackAnswered: Boolean,
    feedbackShown: Boolean,
    onCloseClick: () -> Unit,
    carouselItems: List<CarouselBanner>,
    onSwipeRight: () -> Unit,
    onSwipeLeft: () -> Unit,
    onItemClick: (CarouselBanner) -> Unit = {},
    onFeedbackClick: (String) -> Unit,
    carouselItemContent: @Composable (CarouselBanner, () -> Unit) -> Unit,
) {
    // Holds the carousel's last laid-out height in pixels and survives recreation. It starts at 0,
    // so feedback shown before the carousel was ever positioned gets a height of 0 dp.
    var carouselHeight by rememberSaveable { mutableIntStateOf(0) }
    // Everything here stays visible only until feedback is answered; once feedbackAnswered turns
    // true the block is hidden by the slide-up wrapper.
    SlideUpVisibility(!feedbackAnswered, 750, 1500) {
        val modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
        Column(modifier) {
            PremiumBannerCarouselHeader(feedbackShown, onCloseClick)
            Box {
                // Both children sit in the same Box and take opposite values of feedbackShown, so
                // each fade swaps one for the other in place.
                FadeInFadeOutVisibility(!feedbackShown) {
                    // The casts back to CarouselBanner assume CarouselView hands back the items it
                    // was given, which all come from carouselItems.
                    CarouselView(
                        Modifier.onGloballyPositioned { layoutCoordinates ->
                            carouselHeight = layoutCoordinates.size.height
                        },
                        onSwipeLeft,
                        onSwipeRight,
                        carouselItems,
                        { onItemClick(it as CarouselBanner) },
                        { item, onClick -> carouselItemContent(item as CarouselBanner, onClick) },
                    )
                }
                FadeInFadeOutVisibility(feedbackShown) {
                    val context = LocalContext.current
                    // The feedback view takes the height last measured for the carousel
                    FeedbackView(
                        Modifier.height(with(LocalDensity.current) { carouselHeight.toDp() }),
                        context.getString(R.string.premium_banner_feedback_question),
                        listOf(
                            context.getString(R.string.yes), context.getString(R.string.no)
                        ),
                        context.getString(R.string.premium_banner_feedback_submit_note),
                        onFeedbackClick,
                    )
                }
            }
        }
    }
}

/**
 * Builds a 44 dp row in which the title takes all remaining width through weight, leaving the
 * close button at the end.
 */
@Composable
fun PremiumBannerCarouselHeader(
    feedbackShown: Boolean,
    onCloseClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.End),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = LocalContext.current.getString(R.string.premium_banner_carousel_title),
            modifier = Modifier
                .weight(1f)
                .testTag("TitleTag"),
            style = HeaderTextStyle.copy(
                color = themeColors().text.primary,
                fontWeight = FontWeight.Bold,
            ),
        )
        // The close button is shown only over the carousel; once feedback is showing it fades out.
        FadeInFadeOutVisibility(!feedbackShown) {
            IconButton(
                onClick = onCloseClick,
                modifier = Modifier
                    .size(24.dp)
                    .testTag("CloseButtonTag"),
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_close_regular),
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * Entry point that wires the view model's state and events to the content. The visible and
 * eligibleAdId values come from the caller.
 */
@Composable
fun PremiumBannerCarouselView(
    visible: Boolean,
    eligibleAdId: Int,
    carouselViewModel: PremiumBannerCarouselViewModel = viewModel(),
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
) {
    // Both flags are saveable, so a closed or answered banner stays that way across recreation.
    // The dismissed flag turns true on the close click and selects the feedback view.
    var dismissed by rememberSaveable { mutableStateOf(false) }
    var feedbackAnswered by rememberSaveable { mutableStateOf(false) }

    val isEligible by carouselViewModel.bannerVisibilityFlow.collectAsState()
    // Reading showBanner.value always yields the most recently collected eligibility value.
    val showBanner = rememberUpdatedState(isEligible)
    val bannerState by carouselViewModel.bannerState.collectAsState()

    // Reports Dismissed when the caller hides the banner after the user closed it. This runs
    // during composition, so every recomposition meeting the condition sends the event again.
    if (!visible && dismissed) {
        carouselViewModel.handleUiEvent(UiEvent.Dismissed)
    }

    // After an answer the content stays composed even if eligibility turns false, so
    // SlideUpVisibility can run its own hide.
    if (showBanner.value || feedbackAnswered) {
        // Reruns whenever eligibleAdId changes, passing the new id to onCarouselIndexChanged.
        LaunchedEffect(eligibleAdId) {
            carouselViewModel.onCarouselIndexChanged(eligibleAdId)
        }

        // The view model is observed only while this block is composed. It is removed when the
        // block leaves or when lifecycleOwner changes and the effect restarts.
        DisposableEffect(lifecycleOwner) {
            lifecycleOwner.lifecycle.addObserver(carouselViewModel)
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(carouselViewModel)
            }
        }

        // The dismissed flag drives feedbackShown. The close click sets it before sending
        // CloseClicked, while a feedback answer sends FeedbackSubmitted first and then sets
        // feedbackAnswered.
        PremiumBannerCarouselContent(
            feedbackAnswered = feedbackAnswered,
            feedbackShown = dismissed,
            onCloseClick = {
                dismissed = true
                carouselViewModel.handleUiEvent(UiEvent.CloseClicked)
            },
            carouselItems = bannerState.items,
            onSwipeRight = {
                carouselViewModel.handleUiEvent(UiEvent.SwipeEvent(SwipeDirection.Right))
            },
            onSwipeLeft = {
                carouselViewModel.handleUiEvent(UiEvent.SwipeEvent(SwipeDirection.Left))
            },
            onItemClick = { carouselViewModel.handleUiEvent(UiEvent.ItemClicked(it)) },
            onFeedbackClick = { answer ->
                carouselViewModel.handleUiEvent(UiEvent.FeedbackSubmitted(answer))
                feedbackAnswered = true
            },
            carouselItemContent = PremiumBannerCarouselComposables.bannerItemLambda,
        )
    }
}
