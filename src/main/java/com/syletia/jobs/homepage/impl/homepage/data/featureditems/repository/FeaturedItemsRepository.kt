package com.syletia.jobs.homepage.impl.homepage.data.featureditems.repository

import com.syletia.jobs.homepage.impl.homepage.data.featureditems.model.JobsCategoryCount

/** The jobs homepage's featured items and the count of ads of each jobs category. */
interface FeaturedItemsRepository {
    suspend fun getJobsCategoryCounts(): Result<List<JobsCategoryCount>>

    suspend fun getFeaturedItems(isNewExperimentEnabled: Boolean): Result<FeaturedItems>
}
