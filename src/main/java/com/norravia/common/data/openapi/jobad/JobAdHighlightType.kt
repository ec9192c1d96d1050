package com.norravia.common.data.openapi.jobad

/** How a job ad is set apart in listings: promoted, recommended, or not at all. */
enum class JobAdHighlightType {
    PROMOTED,
    RECOMMENDED,
    NONE,
}
