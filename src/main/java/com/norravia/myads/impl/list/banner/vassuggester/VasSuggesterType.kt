package com.norravia.myads.impl.list.banner.vassuggester

/** The kind of promotion that the backend's VAS recommendation suggests for an ad. */
enum class VasSuggesterType {
    TOP_ADS,
    PUSHUP,
    HIGHLIGHT,
    BUNDLE;

    companion object {
        /** The type named by the backend (any case), or null for one this app does not know. */
        fun fromString(type: String): VasSuggesterType? = values().find { it.name.equals(type, ignoreCase = true) }
    }
}
