package com.syletia.jobs.applyform.impl.applysuccesspage.ui.model

import androidx.annotation.StringRes
import resources.StringResources

/**
 * The CV parsing card's hints, each a title and a description (written from its callers: the new card
 * reads all() with titleRes/subtitleRes, the singletons card its entries; the three hints are the
 * instruction strings that the older card, AldeLixInitialCard, shows).
 */
enum class AldeLixHints(@StringRes val titleRes: Int, @StringRes val subtitleRes: Int) {
    FIRST(StringResources.jobs_asp_cv_parsing_instructions_first_key, StringResources.jobs_asp_cv_parsing_instructions_first_value),
    SECOND(StringResources.jobs_asp_cv_parsing_instructions_second_key, StringResources.jobs_asp_cv_parsing_instructions_second_value),
    THIRD(StringResources.jobs_asp_cv_parsing_instructions_third_key, StringResources.jobs_asp_cv_parsing_instructions_third_value);

    companion object {
        fun all(): List<AldeLixHints> = entries
    }
}
