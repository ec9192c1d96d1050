package com.norravia.myads.impl.list.experiment.model

/** What a premium banner of the finished-ads carousel offers; each reports its own button id. */
enum class BannerType {
    PremiumPack,
    PremiumFeatures,
    PremiumDiscount
}
