/*
 * Loads the candidate profile for the apply success page and, on a first load, chooses which
 * missing profile section to show. The stored section is kept if it is still missing; otherwise
 * the next one is picked and its index is handed to the repository's fetchApplication. The choice
 * is written into the same profile object that is returned.
 */
package com.syletia.jobs.applyform.impl.applysuccesspage.domain.usecase

import candidateprofile.model.CandidateProfileData as ApplySuccessAd
import com.norravia.common.extensions.invalidDataResult
import com.syletia.jobs.applyform.impl.applysuccesspage.data.repository.ApplySuccessRepository
import com.syletia.jobs.applyform.impl.applysuccesspage.domain.model.ApplySuccessPageSection
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal class GetCandidateProfileDetailsUseCase(
    private val applySuccessPageRepository: ApplySuccessRepository
) {

    /**
     * On reload, section selection is skipped, so the profile's section field keeps whatever value
     * it arrived with. Any fetch failure or null value becomes invalidDataResult, so the original
     * error is not passed on.
     */
    suspend operator fun invoke(isReload: Boolean): Result<ApplySuccessAd> = coroutineScope {
        val fetchedCandidateProfileDetails = async {
            applySuccessPageRepository.fetchRecommendations()
        }

        val candidateProfileDetails = fetchedCandidateProfileDetails.await().getOrNull()

        candidateProfileDetails?.let {
            if (!isReload) {
                setApplySuccessPageSectionToShow(candidateProfileDetails)
            }
            Result.success(candidateProfileDetails)
        } ?: invalidDataResult<ApplySuccessAd>()
    }

    private suspend fun setApplySuccessPageSectionToShow(
        applySuccessAd: ApplySuccessAd
    ) {
        val nextSectionToShow = applySuccessPageRepository.getAllApplications().getOrNull()

        val sections = applySuccessAd.getMissingSections()

        var sectionToSet: ApplySuccessPageSection? = null

        // With no missing sections, the profile's section field is never assigned. When no section
        // is stored, the else branch yields null and the field is set to null.
        if (sections.isNotEmpty()) {

            sectionToSet = if (sections.contains(nextSectionToShow)) {
                nextSectionToShow
            } else {
                // Stored section is no longer available: advance to the following one and persist it
                nextSectionToShow?.let {
                    val sectionIndex = ApplySuccessPageSection.findIndex(
                        sections,
                        nextSectionToShow.index + 1
                    )
                    applySuccessPageRepository.fetchApplication(sectionIndex)
                    ApplySuccessPageSection.fromIndex(sectionIndex)
                }
            }

            applySuccessAd.applySuccessPageSection = sectionToSet
        }
    }
}
