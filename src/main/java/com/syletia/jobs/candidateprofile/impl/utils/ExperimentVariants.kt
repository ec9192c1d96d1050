package com.syletia.jobs.candidateprofile.impl.utils

/**
 * The recommendations experiment's variant, sent as the recommendations query's param (written from its one caller,
 * GetRecommendationsUseCase). The code names no variant values: the variant read from the experiment goes as it is,
 * and without one no param is sent (the server's default list).
 */
object ExperimentVariants {
    fun getVariant(variant: String?): String? = variant

    fun getDefaultVariant(): String? = null
}
