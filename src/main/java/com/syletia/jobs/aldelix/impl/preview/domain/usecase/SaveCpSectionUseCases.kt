/*
 * Wraps single section saves of the candidate profile repository, one class per section. Each
 * class passes its argument straight through and returns the repository's Result<Boolean>
 * unchanged.
 */
package com.syletia.jobs.aldelix.impl.preview.domain.usecase

import com.syletia.jobs.aldelix.impl.preview.data.repository.CandidateProfileRepository
import com.syletia.jobs.common.candidateprofile.model.CPBasicInfo
import com.syletia.jobs.common.candidateprofile.model.CpDrivingLicenseData
import com.syletia.jobs.common.candidateprofile.model.CpEducationData
import com.syletia.jobs.common.candidateprofile.model.CpExperienceData

// The parsed profile's section saves that SaveCandidateProfileUseCase calls (written from it, as
// SaveCpLanguagesUseCase and SaveCpSkillsUseCase beside them).

internal class SaveCpBasicInfoUseCase(private val repository: CandidateProfileRepository) {
    suspend fun saveBasicInfo(basicInfo: CPBasicInfo) = repository.saveBasicInfo(basicInfo)
}

internal class SaveCpEducationUseCase(private val repository: CandidateProfileRepository) {
    suspend fun saveEducation(education: List<CpEducationData>) = repository.saveEducationData(education)
}

internal class SaveCpExperienceUseCase(private val repository: CandidateProfileRepository) {
    /**
     * Takes a non-null list although the repository accepts null, so callers must supply at least
     * an empty list.
     */
    suspend fun saveExperience(experience: List<CpExperienceData>) = repository.saveExperienceData(experience)
}

internal class SaveCpDrivingLicenseUseCase(private val repository: CandidateProfileRepository) {
    /**
     * Like experience, the licences must be a list here even though the repository would take
     * null.
     */
    suspend fun saveDrivingLicense(licenses: List<CpDrivingLicenseData>) = repository.saveDrivingLicenseData(licenses)
}

internal class SaveCpHobbyUseCase(private val repository: CandidateProfileRepository) {
    /**
     * The hobbies travel as one string, not as a list.
     */
    suspend fun saveHobby(hobby: String) = repository.saveHobbyData(hobby)
}
