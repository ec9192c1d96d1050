/*
 * Turns the parser's GraphQL response into the app's candidate profile models, which is the
 * reverse of CandidateProfileDomainMapper. mapAldeLixResult is the entry point: it maps the status
 * and error status, and mapCandidateProfile then hands each section to its own mapper. Those
 * mappers turn a missing list into an empty one. They also silently drop any entry whose enum text
 * matches no known constant, because they use firstOrNull and mapNotNull instead of throwing. The
 * injected ProfileLabelFormatter is the only shared dependency, and it builds every display label
 * from the response's raw values.
 */
package cvprofile

import app.profile.support.ProfileLabelFormatter
import com.syletia.jobs.common.candidateprofile.model.CPBasicInfo
import com.syletia.jobs.common.candidateprofile.model.CandidateProfileData
import com.syletia.jobs.common.candidateprofile.model.CpDrivingLicenseData
import com.syletia.jobs.common.candidateprofile.model.CpEducationData
import com.syletia.jobs.common.candidateprofile.model.CpExperienceData
import com.syletia.jobs.common.candidateprofile.model.CpLanguageData
import com.syletia.jobs.common.candidateprofile.model.DrivingLicenseCategory
import com.syletia.jobs.common.candidateprofile.model.LanguageData
import com.syletia.jobs.common.candidateprofile.model.Languages
import com.syletia.jobs.common.candidateprofile.model.LanguagesProficiency
import com.syletia.jobs.common.candidateprofile.model.LanguagesProficiencyData
import com.syletia.jobs.aldelix.impl.preview.domain.model.AldeLixErrorStatus
import com.syletia.jobs.aldelix.impl.preview.domain.model.AldeLixStatus
import com.syletia.jobs.aldelix.impl.type.CandidateProfileDrivingLicenseCategory
import aldelix.response.AldeLixResponse
import aldelix.result.AldeLixResult

/**
 * Maps GraphQL response models into domain/UI-friendly candidate profile models.
 */
internal class CandidateProfileDtoMapper(private val cpFormattedDetailsMapper: ProfileLabelFormatter) {

    /**
     * Maps a candidate profile payload and returns `null` when the source profile is absent.
     */
    fun mapCandidateProfile(candidateProfile: AldeLixResponse.CandidateProfile?): CandidateProfileData? {
        // A null profile gives a null result, not an empty CandidateProfileData. Inside the let,
        // the smart-cast parameter is used directly instead of `it`.
        return candidateProfile?.let {
            // Each section mapper turns a null list into an empty list, so none of these list
            // fields is null. Skills and hobby are passed through without any mapping.
            CandidateProfileData(
                    basicInfo = mapBasicInfo(candidateProfile.basicInfo),
                    educationList = mapEducations(candidateProfile.education),
                    experienceList = mapExperiences(candidateProfile.experience),
                    drivingLicenseList = mapDrivingLicenses(candidateProfile.drivingLicense),
                    languagesList = mapLanguages(candidateProfile.languages),
                    skillsList = candidateProfile.skills,
                    hobby = candidateProfile.hobby
            )
        }
    }

    /**
     * Maps or creates empty basic info when the backend response contains no user details.
     */
    fun mapBasicInfo(basicInfo: AldeLixResponse.BasicInfo?): CPBasicInfo {
        // A missing basic-info block becomes CPBasicInfo.empty(), so the profile always has a
        // basic-info object.
        return basicInfo?.let {
            // Null phone and email become empty strings. CandidateProfileDomainMapper turns blank
            // strings back into absent Optionals, so a value that was null here is still absent
            // after a round trip.
            CPBasicInfo(
                    firstName = basicInfo.firstName,
                    lastName = basicInfo.lastName,
                    phoneNumber = basicInfo.phoneNumber.orEmpty(),
                    emailAddress = basicInfo.emailAddress.orEmpty(),
                    yearOfBirth = basicInfo.yearOfBirth
            )
        } ?: CPBasicInfo.empty()
    }

    /**
     * Maps driving license list and drops entries that cannot be matched to known enum values.
     */
    fun mapDrivingLicenses(drivingLicenseList: List<CandidateProfileDrivingLicenseCategory>?): List<CpDrivingLicenseData> {
        // A null list gives an empty list. Any license whose rawValue does not exactly match a
        // DrivingLicenseCategory name, case included, is dropped.
        return drivingLicenseList?.mapNotNull { licenseDto ->
            DrivingLicenseCategory.entries.firstOrNull { it.name == licenseDto.rawValue }?.let {
                // The display text is formatted from the GraphQL rawValue, not from the matched
                // enum.
                CpDrivingLicenseData(
                        drivingLicenseCategory = it,
                        drivingLicenseText = cpFormattedDetailsMapper.formatDrivingLicense(
                                licenseDto.rawValue
                        )
                )
            }
        }.orEmpty()
    }

    /**
     * Maps education entries and builds the year range display labels.
     */
    fun mapEducations(educationList: List<AldeLixResponse.Education>?): List<CpEducationData> {
        // Every education entry is kept, so the output has one item for each input item, and a
        // null list gives an empty list.
        return educationList?.map {
            // The label takes the start year, the end year and the ongoing flag in that order, so
            // changing the argument order would change the label.
            CpEducationData(
                    name = it.name,
                    specialty = it.specialty,
                    startYear = it.startYear,
                    endYear = it.endYear,
                    ongoing = it.ongoing,
                    formattedDetails = cpFormattedDetailsMapper.formatYearRange(
                            it.startYear,
                            it.endYear,
                            it.ongoing
                    )
            )
        }.orEmpty()
    }

    /**
     * Maps experience entries and builds normalized date display labels.
     */
    fun mapExperiences(experienceDataList: List<AldeLixResponse.Experience>?): List<CpExperienceData> {
        // Every experience entry is kept, so the output has one item for each input item, and a
        // null list gives an empty list.
        return experienceDataList?.map {
            // formatDateRange takes the month before the year for both the start and the end. This
            // is the reverse of the order of the constructor fields above, so swapping them would
            // put months where years are expected.
            CpExperienceData(
                    jobTitle = it.jobTitle,
                    employerName = it.employerName,
                    description = it.description,
                    startYear = it.startYear,
                    startMonth = it.startMonth,
                    endYear = it.endYear,
                    endMonth = it.endMonth,
                    ongoing = it.ongoing,
                    formattedDetails = cpFormattedDetailsMapper.formatDateRange(
                            it.startMonth,
                            it.startYear,
                            it.endMonth,
                            it.endYear,
                            it.ongoing
                    )
            )
        }.orEmpty()
    }

    /**
     * Maps language skills and translates enum raw values to public SDK models.
     */
    fun mapLanguages(languageList: List<AldeLixResponse.Language>?): List<CpLanguageData> {
        // An entry is dropped whenever its language or its proficiency cannot be resolved.
        return languageList?.mapNotNull { languageDto ->
            val language = Languages.fromCode(languageDto.language.rawValue)
            // Proficiency is looked up only when Languages.fromCode resolved the language, and it
            // needs an exact match with a constant's name.
            val proficiency = language?.let {
                LanguagesProficiency.entries.firstOrNull { it.name == languageDto.proficiency.rawValue }
            }

            // Both lookups must be non-null. Otherwise the nested lets produce null and mapNotNull
            // drops the entry.
            language?.let {
                proficiency?.let {
                    // Both display texts are formatted from the raw GraphQL values, not from the
                    // resolved enums.
                    CpLanguageData(
                            language = LanguageData(
                                    language = language,
                                    languageText = cpFormattedDetailsMapper.formatLanguage(
                                            languageDto.language.rawValue
                                    )
                            ),
                            proficiency = LanguagesProficiencyData(
                                    proficiency = proficiency,
                                    proficiencyText = cpFormattedDetailsMapper.formatProficiency(
                                            languageDto.proficiency.rawValue
                                    )
                            )
                    )
                }
            }
        }.orEmpty()
    }


    /**
     * Wraps parsed data and optional error status into the parsing result domain object.
     */
    fun mapAldeLixResult(
            data: AldeLixResponse.Data?,
            errorStatus: String?
    ): AldeLixResult {
        // An error status that matches no constant name exactly maps to null. The status field
        // falls back to UNKNOWN instead.
        return AldeLixResult(
                aldeLixStatus = mapAldeLixStatus(data?.parsingResult?.status),
                aldeLixErrorStatus = errorStatus?.let { raw -> AldeLixErrorStatus.entries.firstOrNull { it.name == raw } },
                candidateProfileData =
                        mapCandidateProfile(data?.parsingResult?.candidateProfile)
        )
    }

    /**
     * Maps raw status values to [AldeLixStatus] and falls back to [AldeLixStatus.UNKNOWN].
     */
    fun mapAldeLixStatus(status: String?): AldeLixStatus {
        // The match is exact and case-sensitive, so a null status, or one that differs only in
        // case, falls back to UNKNOWN.
        return AldeLixStatus.entries.firstOrNull { it.name == status }
                ?: AldeLixStatus.UNKNOWN
    }
}
