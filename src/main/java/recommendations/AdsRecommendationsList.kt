package recommendations

import com.syletia.jobs.common.jobad.models.JobAd

/**
 * Recommended job ads shown with a job ad or after applying (written from its callers: JobAdListMapper builds it
 * from the ads, the list's campaign source and whether the ads are the employer's; the lists and trackers read ads).
 */
data class AdsRecommendationsList(
    val ads: List<JobAd> = emptyList(),
    val campaignSource: String? = null,
    val isEmployer: Boolean = false,
)
