/*
 * Converts the app's candidate profile models into the GraphQL input objects sent with the profile
 * update mutation. Each public method maps one section of the profile on its own, and none of them
 * keep state between calls. Blank or null optional text becomes an absent Optional instead of an
 * empty string. Enum values are matched by exact text between the two models using `first`, so a
 * value with no counterpart throws NoSuchElementException instead of being skipped.
 * CandidateProfileDtoMapper maps the other way and drops such values instead.
 */
package cvprofile

import com.apollographql.apollo3.api.Optional
import candidate.profile.input.CandidateProfileBasicInfoInput
import candidate.profile.input.CandidateProfileExperienceInput
import candidate.profile.input.CandidateProfileLanguageSkillInput
import candidate.profile.input.CandidateProfileSchoolInput
import com.syletia.jobs.common.candidateprofile.model.CPBasicInfo
import com.syletia.jobs.common.candidateprofile.model.CpDrivingLicenseData
import com.syletia.jobs.common.candidateprofile.model.CpEducationData
import com.syletia.jobs.common.candidateprofile.model.CpExperienceData
import com.syletia.jobs.common.candidateprofile.model.CpLanguageData
import com.syletia.jobs.aldelix.impl.type.CandidateProfileDrivingLicenseCategory
import com.syletia.jobs.aldelix.impl.type.CandidateProfileLanguage
import com.syletia.jobs.aldelix.impl.type.CandidateProfileProficiency

/**
 * Maps candidate profile data into GraphQL input models used by the update mutation.
 */
internal class CandidateProfileDomainMapper {

    /**
     * Converts [CPBasicInfo] into the GraphQL [CandidateProfileBasicInfoInput].
     */
    fun mapBasicInfo(basicInfo: CPBasicInfo) = CandidateProfileBasicInfoInput(
            firstName = basicInfo.firstName,
            lastName = basicInfo.lastName,
            phoneNumber = Optional.presentIfNotNull(basicInfo.phoneNumber.takeIf { !it.isNullOrBlank() }),
            emailAddress = Optional.presentIfNotNull(basicInfo.emailAddress.takeIf { !it.isNullOrBlank() }),
            yearOfBirth = Optional.presentIfNotNull(basicInfo.yearOfBirth)
    )

    /**
     * Maps driving licenses by matching the enum raw value between domain and GraphQL models.
     */
    fun mapDrivingLicenses(
            drivingLicenseDataList: List<CpDrivingLicenseData>
    ) = drivingLicenseDataList.map { licenseDto ->
        CandidateProfileDrivingLicenseCategory.entries.first { category ->
            category.rawValue == licenseDto.drivingLicenseCategory.name
        }
    }

    /**
     * Maps work experience entries and normalizes empty optional values to `null`.
     */
    fun mapExperiences(experienceDataList: List<CpExperienceData>) = experienceDataList.map { experience ->
        CandidateProfileExperienceInput(
                jobTitle = experience.jobTitle,
                employerName = Optional.presentIfNotNull(experience.employerName.takeIf { it?.isNotBlank() == true }),
                description = Optional.presentIfNotNull(experience.description.takeIf { it?.isNotBlank() == true }),
                startYear = experience.startYear,
                startMonth = experience.startMonth,
                endYear = Optional.presentIfNotNull(experience.endYear),
                endMonth = Optional.presentIfNotNull(experience.endMonth),
                ongoing = experience.ongoing
        )
    }

    /**
     * Maps language skills by resolving enum raw values in both language and proficiency models.
     */
    fun mapLanguages(languageDataList: List<CpLanguageData>) = languageDataList.map { languageDto ->
        val language = CandidateProfileLanguage.entries.first { language ->
            language.rawValue == languageDto.language.language?.name
        }
        // Proficiency is looked up only after the language lookup has succeeded, so if both fail,
        // the language's NoSuchElementException is the one thrown. The match compares the enum's
        // rawValue with the domain constant's name, and the comparison is case-sensitive, so a
        // value that differs only in case also throws.
        val proficiency = CandidateProfileProficiency.entries.first { proficiency ->
            proficiency.rawValue == languageDto.proficiency.proficiency.name
        }

        // The arguments are passed by position, so they must stay in the order of the
        // constructor's parameters, with language first and proficiency second.
        CandidateProfileLanguageSkillInput(language, proficiency)
    }

    /**
     * Maps educational entries and normalizes optional properties for mutation payload compatibility.
     */
    fun mapEducations(educationDataList: List<CpEducationData>) = educationDataList.map { education ->
        CandidateProfileSchoolInput(
                name = education.name,
                specialty = Optional.presentIfNotNull(education.specialty.takeIf { it?.isNotBlank() == true }),
                startYear = education.startYear,
                endYear = Optional.presentIfNotNull(education.endYear),
                ongoing = education.ongoing
        )
    }
}
