/*
 * Immutable text, highlight, button label and type for one premium carousel banner.
 */
package com.norravia.myads.impl.list.experiment.model

data class CarouselBanner(
    val bodyText: String,
    val bodyTextHighlight: String,
    val ctaButtonText: String,
    val type: BannerType
)
