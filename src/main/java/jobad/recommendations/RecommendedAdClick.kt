package jobad.recommendations

import com.norravia.common.data.openapi.SourceType
import com.syletia.jobs.common.jobad.models.JobAd

/**
 * A click on a recommended job ad under the job ad screen (written from its callers, the recommendation sections):
 * the clicked ad and the list source and campaign it was recommended under.
 */
data class RecommendedAdClick(
    val jobAd: JobAd,
    val adListSource: SourceType? = null,
    val campaignSource: String? = null,
)
