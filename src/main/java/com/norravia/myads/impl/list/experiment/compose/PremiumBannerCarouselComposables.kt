/*
 * Holds ready-made composable lambdas for a banner carousel: two render a CarouselBanner through
 * PremiumBannerView with the click callback wired to its button, and one draws a close icon tinted
 * with the standard icon color.
 */
package com.norravia.myads.impl.list.experiment.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import com.norravia.design.core.compose.tokens
import com.norravia.myads.impl.list.experiment.model.CarouselBanner
import icons.DeliveryIconResources
import icons.navigation.Close

internal object PremiumBannerCarouselComposables {
    val bannerItemLambda: @Composable (CarouselBanner, () -> Unit) -> Unit = { item, onClickItem ->
        PremiumBannerView(onClickItem = onClickItem, carouselBanner = item)
    }

    val closeButtonLambda: @Composable () -> Unit = {
        Icon(
            painter = rememberVectorPainter(DeliveryIconResources.Close),
            contentDescription = "Close button",
            tint = tokens.iconColors.standard
        )
    }

    /**
     * This has the same body as bannerItemLambda, so both slots render a banner identically
     * through PremiumBannerView.
     */
    val bannerContentLambda: @Composable (CarouselBanner, () -> Unit) -> Unit = { item, onClickItem ->
        PremiumBannerView(onClickItem = onClickItem, carouselBanner = item)
    }
}
