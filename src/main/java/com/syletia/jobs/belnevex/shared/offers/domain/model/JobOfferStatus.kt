package com.syletia.jobs.belnevex.shared.offers.domain.model

/** A job offer's state in the employer panel, as the offer card's status gives it. */
enum class JobOfferStatus {
    ACTIVE,
    INACTIVE,
}
