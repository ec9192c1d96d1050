package com.norravia.myads.impl.list.banner.vassuggester

/** The kind of promotion that the backend's VAS recommendation suggests for an ad, by the type string it sends (values chosen; promote.VasSuggesterMapper maps them to products). */
enum class VasSuggesterType(val value: String) {
    BundleMini("bundle_mini"),
    Bundle("bundle"),
    BundleMidi("bundle_midi"),
    BundleMaxi("bundle_maxi"),
    TopAds("topads"),
    TopAds7("topads_7"),
    TopAds30("topads_30"),
    Homepage("homepage");

    companion object {
        /** The type whose value the backend sends (any case), or null for one this app does not know. */
        fun fromString(type: String): VasSuggesterType? = values().find { it.value.equals(type, ignoreCase = true) }
    }
}
