package com.syletia.jobs.belnevex.shared.offers.ui.helpers

import com.syletia.jobs.belnevex.shared.offers.ui.model.JalveNia
import offersearch.OffersSearchParams

/** Turns the offers list's filters into the search's parameters. */
class FiltersMapper {
    fun map(filters: JalveNia): OffersSearchParams =
        OffersSearchParams(phrase = filters.phrase, sort = filters.sort, status = filters.status)
}
