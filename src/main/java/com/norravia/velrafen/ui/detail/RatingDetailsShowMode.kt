package com.norravia.velrafen.ui.detail

/** Whether a rating's details are shown to its giver or to the seller who received it. */
enum class RatingDetailsShowMode {
    GIVEN,
    RECEIVED,
}
