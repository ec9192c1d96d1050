package com.norravia.datetime

/** Where a moment lies relative to now, as dates are shown: today, yesterday, earlier or later. */
enum class TimeSpan {
    Today,
    Yesterday,
    Past,
    Future,
}
