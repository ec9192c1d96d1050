package com.norravia.velrafen.ui.rate.result.actions

/** What a button of the rating result screen does; passed to the screen's click by its name. */
enum class RateSellerResultActionType {
    REPORT_AD,
    REPORT_SELLER,
    RATE_NEXT_SELLER,
    SHOW_PENDING_RATINGS_LIST,
    FINISH,
    GO_TO_HOMEPAGE,
}
