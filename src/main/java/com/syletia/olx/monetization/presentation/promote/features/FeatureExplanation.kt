package com.syletia.olx.monetization.presentation.promote.features

/** What the explanation sheet says about one promotion. Written from VasesViewModel. */
data class FeatureExplanation(
    val type: FeatureExplanationType,
    val title: String,
    val description: String,
    val image: String?,
)

/** The promotions that have an explanation, with the name their explanation views are tracked by. */
enum class FeatureExplanationType(val trackingName: String) {
    Homepage("homepage"),
    Refresh("refresh"),
    TopList("top_ads"),
    Logo("logo"),
}
