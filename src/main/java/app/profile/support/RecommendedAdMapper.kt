/*
 * Converts between a job recommendation ad and the candidate profile's recommendation model, in
 * both directions. Several fields change names along the way: publishedAt becomes addedAt, region
 * becomes districtName and tracking becomes source. The nested salary and location data are also
 * reshaped.
 */
package app.profile.support

import app.jobs.model.CandidateProfileLocation
import app.jobs.model.CandidateProfileRecommendation
import app.jobs.model.CandidateProfileSalary
import com.syletia.jobs.common.candidateprofile.model.CandidateProfileSalaryPeriod
import com.syletia.jobs.common.jobad.models.RecommendedAd

object RecommendedAdMapper {
    /**
     * Salary and location objects are always created here, even when every ad field feeding them
     * is null.
     */
    fun toCandidateProfileRecommendation(
        recommendedAd: RecommendedAd
    ): CandidateProfileRecommendation =
        CandidateProfileRecommendation(
            adId = recommendedAd.adId,
            addedAt = recommendedAd.publishedAt,
            contractType = recommendedAd.contractType,
            title = recommendedAd.title,
            salary = CandidateProfileSalary(
                from = recommendedAd.salaryMin,
                to = recommendedAd.salaryMax,
                period = recommendedAd.salaryPeriod?.let { value ->
                    CandidateProfileSalaryPeriod.fromValue(value)
                },
                currency = recommendedAd.salaryCurrency,
            ),
            location = CandidateProfileLocation(
                cityName = recommendedAd.city,
                districtName = recommendedAd.region,
            ),
            source = recommendedAd.tracking,
            workingHours = recommendedAd.workingHours,
        )

    /**
     * A null salary or location yields null for each field derived from it. The period is written
     * as the lowercased enum name. Commas in source become pipes, so "a,b" leaves as "a|b"; the
     * reverse mapping copies tracking back without undoing this.
     */
    fun toRecommendedAd(candidateProfileRecommendation: CandidateProfileRecommendation): RecommendedAd =
        RecommendedAd(
            adId = candidateProfileRecommendation.adId,
            title = candidateProfileRecommendation.title,
            salaryMin = candidateProfileRecommendation.salary?.from,
            salaryMax = candidateProfileRecommendation.salary?.to,
            salaryPeriod = candidateProfileRecommendation.salary?.period?.name?.lowercase(),
            salaryCurrency = candidateProfileRecommendation.salary?.currency,
            city = candidateProfileRecommendation.location?.cityName,
            region = candidateProfileRecommendation.location?.districtName,
            publishedAt = candidateProfileRecommendation.addedAt,
            workingHours = candidateProfileRecommendation.workingHours,
            contractType = candidateProfileRecommendation.contractType,
            tracking = candidateProfileRecommendation.source.replace(",", "|"),
        )
}
