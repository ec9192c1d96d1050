package com.norravia.myads.impl

/** The status of an ad as the My Ads lists show it (see export/AdStatusMapper.kt). */
enum class AdStatus {
    Active,
    Waiting,
    Unpaid,
    Finished,
    Moderated,
    Unknown
}
