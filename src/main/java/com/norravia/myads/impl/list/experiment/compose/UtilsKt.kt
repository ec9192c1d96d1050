/*
 * Provides animated show and hide wrappers, plus the mappings from BannerType to the background
 * color token and the drawable that PremiumBannerView uses. Both mappers are exhaustive when
 * expressions, so adding a BannerType will not compile until each mapper has a branch for it.
 */
package com.norravia.myads.impl.list.experiment.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.norravia.design.core.compose.tokens
import com.norravia.myads.impl.list.experiment.model.BannerType
import com.fixeads.olxportugal.R

/**
 * Uses the default fade specs in both directions, unlike SlideUpVisibility.
 */
@Composable
fun FadeInFadeOutVisibility(
    visible: Boolean,
    content: @Composable () -> Unit
) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut(),
        content = {
            content()
        }
    )
}

/**
 * On hide, the content shrinks vertically with FastOutSlowIn easing while it fades, and both use
 * the same duration and delay. For example, 300 ms with a delay of 100 starts collapsing at 100 ms
 * and ends at 400 ms. Showing uses a default fade-in that ignores these timings.
 */
@Composable
fun SlideUpVisibility(
    visible: Boolean,
    durationMillis: Int,
    delayMillis: Int = 0,
    content: @Composable () -> Unit
) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = shrinkVertically(
            animationSpec = tween(
                durationMillis = durationMillis,
                delayMillis = delayMillis,
                easing = FastOutSlowInEasing
            )
        ) + fadeOut(
            animationSpec = tween(durationMillis = durationMillis, delayMillis = delayMillis)
        ),
        content = {
            content()
        }
    )
}

@Composable
fun bannerTypeToColor(type: BannerType): Color {
    return when (type) {
        BannerType.PremiumPack -> tokens.backgroundColors.highlightPrimary
        BannerType.PremiumFeatures -> tokens.backgroundColors.highlightSecondary
        BannerType.PremiumDiscount -> tokens.backgroundColors.highlightTertiary
    }
}

@Composable
fun bannerTypeToDrawable(type: BannerType): Int {
    return when (type) {
        BannerType.PremiumPack -> R.drawable.ic_magnifying_glass_blue
        BannerType.PremiumFeatures -> R.drawable.ic_pro_management
        BannerType.PremiumDiscount -> R.drawable.ic_tag_price
    }
}
