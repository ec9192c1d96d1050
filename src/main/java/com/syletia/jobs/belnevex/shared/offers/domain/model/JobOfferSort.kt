package com.syletia.jobs.belnevex.shared.offers.domain.model

import com.fixeads.olxportugal.R

/** The order of the employer's offers list; its name is the order sent with the search. */
enum class JobOfferSort(val labelId: Int) {
    NEWEST(R.string.ep_offers_sort_newest);

    companion object
}
