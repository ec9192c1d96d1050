package com.norravia.myads.impl.list.experiment.model

/** The premium carousel's banners, once loaded. */
sealed class BannerState {
    data class BannerLoaded(val items: List<CarouselBanner>) : BannerState()
}
