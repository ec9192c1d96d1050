/*
 * Translates between candidate-profile GraphQL data and the app's models: query results become
 * CandidateProfileDetails, CpBasicInfo and attachments, and edited basic info becomes mutation
 * input. Visibility is mapped both ways through toCandidateVisibility and toVisibilitySetting, and
 * CV upload dates are formatted by the injected date formatter.
 */
package jobs.mapper.applyform

import applyform.graphql.CandidateProfileDataQuery
import applyform.graphql.CandidateProfileHeaderQuery
import applyform.graphql.SaveBasicInfoMutation
import applyinput.CandidateProfileBasicInfoInput
import app.ad.mapping.JobAdDateFormatter
import com.apollographql.apollo3.api.Optional
import com.syletia.jobs.applyform.impl.applyform.domain.model.cp.CpVisibilitySetting
import com.syletia.jobs.applyform.impl.type.CandidateProfileVisibility
import model.CandidateProfileDetails
import model.JobsAttachment2 as JobsAttachment
import model.CpBasicInfo
import model.CpBasicInfoInput

class CandidateProfileMapper(private val applyFormDateFormatter: JobAdDateFormatter) {
    /**
     * Phone is always sent, even when empty, while an empty email becomes absent instead of "".
     */
    fun mapBasicInfo(cpBasicInfoInput: CpBasicInfoInput): CandidateProfileBasicInfoInput =
        CandidateProfileBasicInfoInput(
            cpBasicInfoInput.firstName,
            cpBasicInfoInput.lastName,
            Optional.present(cpBasicInfoInput.phone),
            Optional.presentIfNotNull(cpBasicInfoInput.email.takeIf { it.isNotEmpty() })
        )

    /**
     * Null optional lists count as 0, while experiences is read without a null check. The summary
     * counts as filled only when it is neither null nor empty, and a CV is mapped only if the
     * query returned one.
     */
    fun mapCandidateProfile(candidateProfileData: CandidateProfileDataQuery.Data): CandidateProfileDetails =
        CandidateProfileDetails(
            id = candidateProfileData.candidateProfile.id,
            basicInfo = mapProfileBasicInfo(candidateProfileData.candidateProfile.basicInfo),
            experiencesCount = candidateProfileData.candidateProfile.experiences.size,
            educationsCount = candidateProfileData.candidateProfile.educations?.size ?: 0,
            skillsCount = candidateProfileData.candidateProfile.skills?.size ?: 0,
            languagesCount = candidateProfileData.candidateProfile.languages?.size ?: 0,
            profileExperienceCount = candidateProfileData.candidateProfile.profileExperiences?.size ?: 0,
            profileSummaryFilled = candidateProfileData.candidateProfile.summary.isNullOrEmpty().not(),
            visibility = candidateProfileData.settings.visibility.toVisibilitySetting(),
            cv = candidateProfileData.cv?.let { mapCv(it) }
        )

    /**
     * Inverse of toVisibilitySetting for the two real settings; NONE or any other value gives
     * null.
     */
    fun toCandidateVisibility(cpVisibilitySetting: CpVisibilitySetting) =
        when (cpVisibilitySetting) {
            CpVisibilitySetting.FOR_EMPLOYERS_TO_WHOM_APPLIED -> CandidateProfileVisibility.forEmployersToWhomApplied
            CpVisibilitySetting.HIDDEN -> CandidateProfileVisibility.hidden
            else -> null
        }

    /**
     * A null basic-info block gives CpBasicInfo.empty(), and null email or phone become "".
     */
    fun mapProfileBasicInfo(basicInfo: CandidateProfileDataQuery.BasicInfo?) = basicInfo?.let {
        CpBasicInfo(
            firstName = it.firstName,
            lastName = it.lastName,
            email = it.email ?: "",
            phone = it.phone ?: ""
        )
    } ?: CpBasicInfo.empty()

    /**
     * The mutation's result names these fields emailAddress and phoneNumber; null values become
     * "".
     */
    fun mapMutationBasicInfo(mutationBasicInfo: SaveBasicInfoMutation.BasicInfo1): CpBasicInfo =
        CpBasicInfo(
            firstName = mutationBasicInfo.firstName,
            lastName = mutationBasicInfo.lastName,
            email = mutationBasicInfo.emailAddress ?: "",
            phone = mutationBasicInfo.phoneNumber ?: ""
        )

    /**
     * The upload timestamp is formatted for display by applyFormDateFormatter.
     */
    fun mapCv(cpCvData: CandidateProfileDataQuery.Cv) =
        JobsAttachment(
            fileName = cpCvData.fileName,
            filePath = cpCvData.filePath,
            fileType = cpCvData.fileType,
            cvId = cpCvData.id,
            createdAt = applyFormDateFormatter.formatUploadedDate(cpCvData.createdAt)
        )

    /**
     * The header query supplies only name, path and type, so cvId and createdAt keep the
     * constructor's defaults.
     */
    fun mapCpCv(cpCvData: CandidateProfileHeaderQuery.CpCv) =
        JobsAttachment(
            fileName = cpCvData.fileName,
            filePath = cpCvData.filePath,
            fileType = cpCvData.fileType
        )

    /**
     * A null or unknown visibility maps to NONE, so a round trip turns NONE into null and back
     * into NONE.
     */
    fun CandidateProfileVisibility?.toVisibilitySetting() = when (this) {
        CandidateProfileVisibility.hidden -> CpVisibilitySetting.HIDDEN
        CandidateProfileVisibility.forEmployersToWhomApplied -> CpVisibilitySetting.FOR_EMPLOYERS_TO_WHOM_APPLIED
        else -> CpVisibilitySetting.NONE
    }
}
