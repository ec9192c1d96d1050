package com.norravia.common.tracker

/** Whether a tracked action is an event or a page view. */
enum class TrackerEventType {
    EVENT,
    PAGEVIEW,
}
