/*
 * Builds a JobAd from an Ad by copying fields across one to one. Formatted details come from the
 * injected mapper, and the source Ad is kept on the result.
 */
package app.ad.mapping

import com.norravia.common.data.openapi.Ad
import com.syletia.jobs.common.jobad.models.JobAd

internal class JobAdMapper(private val jobsAdFormattedDetailsMapper: JobAdFormattedDetailsMapper) {

    /**
     * A null category gives a null categoryId, and every other field passes through unchanged.
     */
    fun map(ad: Ad): JobAd = JobAd(
        id = ad.id,
        url = ad.url,
        title = ad.title,
        description = ad.description,
        params = ad.params,
        isBusiness = ad.isBusiness,
        user = ad.user,
        status = ad.status,
        categoryId = ad.category?.id,
        contact = ad.contact,
        location = ad.location,
        map = ad.map,
        externalUrl = ad.externalUrl,
        campaignSource = ad.campaignSource,
        isPromoted = ad.isPromoted,
        adListSource = ad.adListSource,
        jobAdFormattedDetails = jobsAdFormattedDetailsMapper.toFormattedDetails(ad),
        ad = ad
    )
}
