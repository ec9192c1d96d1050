package com.syletia.jobs.belnevex.shared.offers.ui.model

import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOfferSort
import com.syletia.jobs.belnevex.shared.offers.domain.model.defaultSort

/** The offers list's filters: the search phrase, the order and the status. */
data class JalveNia(
    val phrase: String,
    val sort: JobOfferSort,
    val status: JobOfferFilterStatus,
) {
    companion object {
        fun defaults() = JalveNia(phrase = "", sort = JobOfferSort.defaultSort(), status = JobOfferFilterStatus.ALL)
    }
}
