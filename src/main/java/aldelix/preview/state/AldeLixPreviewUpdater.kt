/*
 * Builds new preview UI states from edits to a candidate profile. Each function copies the profile
 * with one field changed and wraps it in a fresh Success, mostly with isLoading false; any Success
 * field not passed, such as loadingStage, takes its constructor default. List edits first copy the
 * list into a mutable one, then go through the private copyWith helpers. Edits on a Success
 * lacking profile data or the targeted list return the input state unchanged. applyParsingResponse
 * is the one path here that can keep loading on.
 */
package aldelix.preview.state

import com.syletia.jobs.common.candidateprofile.model.CPBasicInfo
import com.syletia.jobs.common.candidateprofile.model.CandidateProfileData
import com.syletia.jobs.common.candidateprofile.model.CpDrivingLicenseListData
import com.syletia.jobs.common.candidateprofile.model.CpEducationData
import com.syletia.jobs.common.candidateprofile.model.CpExperienceData
import com.syletia.jobs.common.candidateprofile.model.CpLanguageData
import com.syletia.jobs.aldelix.impl.preview.domain.model.AldeLixStatus
import com.syletia.jobs.aldelix.impl.preview.ui.AldeLixPreviewViewModel.UiState
import com.syletia.jobs.aldelix.impl.preview.ui.AldeLixPreviewViewModel.UiState.Error
import com.syletia.jobs.aldelix.impl.preview.ui.AldeLixPreviewViewModel.UiState.Success
import aldelix.result.AldeLixResult

internal object AldeLixPreviewUpdater {

    // Applies the block only when the state is loaded; any other state is returned unchanged.
    fun applyToLoaded(
        uiState: UiState,
        block: (Success) -> UiState
    ): UiState = (uiState as? Success)?.let(block) ?: uiState

    /**
     * Yields null both for non-Success states and for a Success whose profile data is null, so
     * callers cannot tell those cases apart.
     */
    fun profileDataOf(uiState: UiState): CandidateProfileData? =
        (uiState as? Success)?.candidateProfileData

    /**
     * Unlike the list edits below, this and the next two functions do not fall back to the old
     * state: null data produces a Success with null profile data.
     */
    fun withBasicInfo(
        data: CandidateProfileData?,
        cpBasicInfo: CPBasicInfo
    ) = Success(
        isLoading = false,
        candidateProfileData = data?.copy(basicInfo = cpBasicInfo)
    )

    fun withSkills(
        data: CandidateProfileData?,
        skillsList: List<String>
    ) = Success(
        isLoading = false,
        candidateProfileData = data?.copy(skillsList = skillsList)
    )

    fun withInterest(
        data: CandidateProfileData?,
        interest: String
    ) = Success(
        isLoading = false,
        candidateProfileData = data?.copy(hobby = interest)
    )

    /**
     * Reads the profile through profileDataOf, which for a Success is the same as reading
     * candidateProfileData directly.
     */
    fun withDrivingLicenses(
        uiState: Success,
        cpDrivingLicenseListData: CpDrivingLicenseListData
    ) = Success(
        isLoading = false,
        candidateProfileData = profileDataOf(uiState)?.copy(
            drivingLicenseList = cpDrivingLicenseListData.drivingLicenseListData
        )
    )

    /**
     * List copies are edited so the old state's list is not changed in place, and the old and new
     * states stay distinct.
     */
    fun removeSkill(uiState: Success, skill: String): Success {
        val data = uiState.candidateProfileData ?: return uiState
        val newSkills = data.skillsList?.toMutableList() ?: return uiState
        // remove drops only the first equal entry; if the skill is absent, the list is unchanged,
        // yet a new Success with isLoading false is still returned.
        newSkills.remove(skill)
        return Success(
            isLoading = false,
            candidateProfileData = data.copy(skillsList = newSkills)
        )
    }

    fun addExperience(uiState: Success, cpExperienceData: CpExperienceData): Success {
        val data = uiState.candidateProfileData ?: return uiState
        val newExperience = data.experienceList?.toMutableList() ?: return uiState
        newExperience.add(cpExperienceData)
        return copyWithExperience(data, newExperience)
    }

    /**
     * index must lie in 0 until the list size, or removeAt throws IndexOutOfBoundsException; the
     * same holds for the other remove and replace functions.
     */
    fun removeExperience(uiState: Success, index: Int): Success {
        val data = uiState.candidateProfileData ?: return uiState
        val newExperience = data.experienceList?.toMutableList() ?: return uiState
        newExperience.removeAt(index)
        return copyWithExperience(data, newExperience)
    }

    fun addEducation(uiState: Success, cpEducationData: CpEducationData): Success {
        val data = uiState.candidateProfileData ?: return uiState
        val newEducation = data.educationList?.toMutableList() ?: return uiState
        newEducation.add(cpEducationData)
        return copyWithEducation(data, newEducation)
    }

    fun removeEducation(uiState: Success, index: Int): Success {
        val data = uiState.candidateProfileData ?: return uiState
        val newEducation = data.educationList?.toMutableList() ?: return uiState
        newEducation.removeAt(index)
        return copyWithEducation(data, newEducation)
    }

    fun addLanguage(uiState: Success, cpLanguageData: CpLanguageData): Success {
        val data = uiState.candidateProfileData ?: return uiState
        val newLanguages = data.languagesList?.toMutableList() ?: return uiState
        newLanguages.add(cpLanguageData)
        return copyWithLanguages(data, newLanguages)
    }

    fun removeLanguage(uiState: Success, index: Int): Success {
        val data = uiState.candidateProfileData ?: return uiState
        val newLanguages = data.languagesList?.toMutableList() ?: return uiState
        newLanguages.removeAt(index)
        return copyWithLanguages(data, newLanguages)
    }

    // Stays in loading state until parsing has finished; each response advances the stage.
    fun applyParsingResponse(uiState: Success, response: AldeLixResult) = Success(
        isLoading = response.aldeLixStatus != AldeLixStatus.FINISHED,
        loadingStage = uiState.loadingStage + 1,
        candidateProfileData = response.candidateProfileData
    )

    /**
     * Replacement is a removeAt followed by add at the same index. For example, [A, B, C] with
     * index 1 becomes [A, C], then [A, X, C], so the order of the other entries is kept.
     */
    fun replaceExperience(
        uiState: Success,
        cpExperienceData: CpExperienceData,
        index: Int
    ): Success {
        val data = uiState.candidateProfileData ?: return uiState
        val newExperience = data.experienceList?.toMutableList() ?: return uiState
        newExperience.removeAt(index)
        newExperience.add(index, cpExperienceData)
        return copyWithExperience(data, newExperience)
    }

    fun replaceLanguage(
        uiState: Success,
        cpLanguageData: CpLanguageData,
        index: Int
    ): Success {
        val data = uiState.candidateProfileData ?: return uiState
        val newLanguages = data.languagesList?.toMutableList() ?: return uiState
        newLanguages.removeAt(index)
        newLanguages.add(index, cpLanguageData)
        return copyWithLanguages(data, newLanguages)
    }

    // Only a loaded state that is still loading blocks interaction.
    fun canInteract(uiState: UiState): Boolean = when (uiState) {
        is Error -> true
        is Success -> !uiState.isLoading
        else -> true
    }

    fun replaceEducation(
        uiState: Success,
        cpEducationData: CpEducationData,
        index: Int
    ): Success {
        val data = uiState.candidateProfileData ?: return uiState
        val newEducation = data.educationList?.toMutableList() ?: return uiState
        newEducation.removeAt(index)
        newEducation.add(index, cpEducationData)
        return copyWithEducation(data, newEducation)
    }

    /**
     * The three copyWith helpers share one shape: they set only their own list and clear
     * isLoading, so loadingStage falls back to its default.
     */
    private fun copyWithExperience(
        data: CandidateProfileData,
        experienceList: MutableList<CpExperienceData>
    ) = Success(
        isLoading = false,
        candidateProfileData = data.copy(
            experienceList = experienceList
        )
    )

    private fun copyWithEducation(
        data: CandidateProfileData,
        educationList: MutableList<CpEducationData>
    ) = Success(
        isLoading = false,
        candidateProfileData = data.copy(
            educationList = educationList
        )
    )

    private fun copyWithLanguages(
        data: CandidateProfileData,
        languagesList: MutableList<CpLanguageData>
    ) = Success(
        isLoading = false,
        candidateProfileData = data.copy(
            languagesList = languagesList
        )
    )
}
