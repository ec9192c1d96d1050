package com.norravia.myads.impl.list.experiment.model

import com.norravia.myads.impl.model.MyAdModel

/** A row of the my-ads list in the premium banner experiment: an ad, or the banner carousel between two ads. */
sealed class ExperimentItem {
    data class AdItem(val model: MyAdModel) : ExperimentItem()

    data class PremiumBannerItem(val bannerIndex: Int) : ExperimentItem()
}
