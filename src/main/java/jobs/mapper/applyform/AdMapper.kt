/*
 * Turns a fetched Ad into the app's JobAd2 model and into an apply-form action tied to a candidate
 * profile.
 */
package jobs.mapper.applyform

import com.norravia.common.data.openapi.Ad
import model.ApplyFormAction
import model.CandidateProfileDetails
import model.JobAd2 as JobAd

class AdMapper(private val mapper: AdLocationMapper) {
    /**
     * Positional arguments, so their order must match JobAd2's constructor; the details come from
     * the location mapper, and the raw ad is kept as the last argument.
     */
    fun mapAd(ad: Ad): JobAd =
        JobAd(
            ad.id,
            ad.title,
            ad.params,
            ad.status,
            ad.location,
            mapper.mapAd(ad),
            ad
        )

    fun mapWithProfile(ad: Ad, candidateProfileDetails: CandidateProfileDetails): ApplyFormAction =
        ApplyFormAction(
            ad = ad,
            candidateProfileId = candidateProfileDetails.id,
            extensions = candidateProfileDetails.basicInfoSection.toExtensions()
        )
}
