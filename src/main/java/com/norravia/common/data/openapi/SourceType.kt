package com.norravia.common.data.openapi

/** Why an ad is in a list: found by the search, promoted, or recommended. */
enum class SourceType {
    ORGANIC,
    PROMOTED,
    RECOMMENDED,
}
