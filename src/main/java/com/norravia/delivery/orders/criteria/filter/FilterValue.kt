package com.norravia.delivery.orders.criteria.filter

/** The filter values the app has labels for; any other reads as [Unknown]. */
enum class FilterValue {
    Last24Hours, LastWeek, LastMonth, LastYear,
    New, AwaitingDispatch, InTransit, Completed, Cancelled,
    InPost, Poczta, Ruch, DPD_D2D,
    Unknown,
}
