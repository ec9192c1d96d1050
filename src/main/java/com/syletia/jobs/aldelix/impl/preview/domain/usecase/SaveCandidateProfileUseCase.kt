/*
 * Saves a candidate profile by giving each filled-in section to its own save use case, all running
 * concurrently inside one coroutine scope, and returns a single combined result. Each private
 * extension helper calls one section use case, reads the isSuccess flag of what it returns, and
 * reports that flag to the matching tracker method before returning it. The tracker gets the CV
 * file type and origin before any section is saved.
 */
package com.syletia.jobs.aldelix.impl.preview.domain.usecase

import com.syletia.jobs.common.candidateprofile.model.CPBasicInfo
import com.syletia.jobs.common.candidateprofile.model.CandidateProfileData
import com.syletia.jobs.common.candidateprofile.model.CpDrivingLicenseData
import com.syletia.jobs.common.candidateprofile.model.CpEducationData
import com.syletia.jobs.common.candidateprofile.model.CpExperienceData
import com.syletia.jobs.common.candidateprofile.model.CpLanguageData
import com.syletia.jobs.aldelix.impl.preview.utils.tracking.AldeLixUpdateTracker
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal class SaveCandidateProfileUseCase(
    private val basicInfoUseCase: SaveCpBasicInfoUseCase,
    private val educationUseCase: SaveCpEducationUseCase,
    private val experienceUseCase: SaveCpExperienceUseCase,
    private val drivingLicenseUseCase: SaveCpDrivingLicenseUseCase,
    private val languagesUseCase: SaveCpLanguagesUseCase,
    private val skillsUseCase: SaveCpSkillsUseCase,
    private val hobbyUseCase: SaveCpHobbyUseCase,
    private val updateTracker: AldeLixUpdateTracker,
) {

    // Saves every filled-in section in parallel; true only if all of them succeeded (skipped sections count as success).
    suspend operator fun invoke(candidateProfileData: CandidateProfileData, cvFileType: String, isFromApplySuccessPage: Boolean): Boolean = coroutineScope {
        // This runs before any async block starts, so the file info is already set when the first
        // per-section tracking call happens.
        updateTracker.setCvFileInfo(cvFileType, isFromApplySuccessPage)
        // awaitAll waits for all seven jobs, so a failed section does not stop the others. For
        // example, results [true, false, true, true, true, true, true] reduce to false. Under
        // coroutineScope, an exception thrown in any block cancels the other blocks and is
        // rethrown from invoke instead of producing false.
        listOf(
                async {
                    // basicInfo is never null here. An incomplete basic info is skipped and counts
                    // as success, and nothing is tracked for it.
                    candidateProfileData.basicInfo.let {
                        if (!it.isComplete()) true else it.saveBasicInfoAndTrack()
                    }
                },
                async {
                    candidateProfileData.educationList.let {
                        if (it.isEmpty()) true else it.saveEducationAndTrack()
                    }
                },
                async {
                    // A null list and an empty list both yield true without calling the use case
                    // or the tracker.
                    candidateProfileData.experienceList?.let {
                        if (it.isEmpty()) true else it.saveExperienceAndTrack()
                    } ?: true
                },
                async {
                    candidateProfileData.drivingLicenseList?.let {
                        if (it.isEmpty()) true else it.saveDrivingLicenseAndTrack()
                    } ?: true
                },
                async {
                    candidateProfileData.languagesList?.let {
                        if (it.isEmpty()) true else it.saveLanguagesAndTrack()
                    } ?: true
                },
                async {
                    candidateProfileData.skillsList?.let {
                        if (it.isEmpty()) true else it.saveSkillsAndTrack()
                    } ?: true
                },
                async {
                    // A hobby that is empty or contains only whitespace is skipped in the same way
                    // as an empty list.
                    candidateProfileData.hobby?.let {
                        if (it.isBlank()) true else it.saveHobbyAndTrack()
                    } ?: true
                }
            ).awaitAll()
            .all { it }
    }

    /**
     * The tracker receives the outcome for both success and failure, so failed saves are recorded
     * too.
     */
    private suspend fun CPBasicInfo.saveBasicInfoAndTrack(): Boolean {
        return basicInfoUseCase.saveBasicInfo(this).isSuccess.also {
            updateTracker.trackSaveBasicInfo(it)
        }
    }

    /**
     * The hobby outcome is reported through trackSaveInterests.
     */
    private suspend fun String.saveHobbyAndTrack(): Boolean {
        return hobbyUseCase.saveHobby(this).isSuccess.also {
            updateTracker.trackSaveInterests(it)
        }
    }

    private suspend fun List<CpLanguageData>.saveLanguagesAndTrack(): Boolean {
        return languagesUseCase(this).isSuccess.also {
            updateTracker.trackSaveLanguage(it)
        }
    }

    /**
     * The skills outcome is reported through trackSaveOther.
     */
    private suspend fun List<String>.saveSkillsAndTrack(): Boolean {
        return skillsUseCase(this).isSuccess.also {
            updateTracker.trackSaveOther(it)
        }
    }

    private suspend fun List<CpDrivingLicenseData>.saveDrivingLicenseAndTrack(): Boolean {
        return drivingLicenseUseCase.saveDrivingLicense(this).isSuccess.also {
            updateTracker.trackSaveDrivingLicence(it)
        }
    }

    private suspend fun List<CpExperienceData>.saveExperienceAndTrack(): Boolean {
        return experienceUseCase.saveExperience(this).isSuccess.also {
            updateTracker.trackSaveExperience(it)
        }
    }

    private suspend fun List<CpEducationData>.saveEducationAndTrack(): Boolean {
        return educationUseCase.saveEducation(this).isSuccess.also {
            updateTracker.trackSaveEducation(it)
        }
    }

}
