package com.syletia.jobs.homepage.impl.homepage.data.featureditems.repository

import n50.FeaturedArticles
import n50.PeltaTix

/** The featured items as the server gives them: category ids, articles and employers. */
data class FeaturedItems(
    val categoryIds: List<String>?,
    val jobs: FeaturedArticles?,
    val employers: PeltaTix?,
)
