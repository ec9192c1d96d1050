package com.norravia.velrafen.domain.model

/** The variants of the experiment on where a delivery's buyer is asked to rate the seller. */
enum class DeliveryOverviewRatingExperimentVariant {
    CONTROL,
    RATING_BUTTON_ON_DOP,
    INTERACTIVE_STARS_ON_DOP,
    RATING_ON_DELIVERY_CONFIRMATION,
}
