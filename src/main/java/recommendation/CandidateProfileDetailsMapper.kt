package recommendation

import applyinput.CandidateProfileLanguageSkillInput
import com.syletia.jobs.applyform.impl.type.CandidateProfileDrivingLicenseCategory
import com.syletia.jobs.applyform.impl.type.CandidateProfileLanguage
import com.syletia.jobs.applyform.impl.type.CandidateProfileProficiency

/**
 * Turns what the apply success page's cards collect (licence categories, language and level
 * pairs, as raw values) into the candidate profile's GraphQL inputs.
 */
class CandidateProfileDetailsMapper {

    fun mapDrivingLicences(drivingLicences: List<String>): List<CandidateProfileDrivingLicenseCategory> =
        drivingLicences.map { CandidateProfileDrivingLicenseCategory.safeValueOf(it) }

    fun mapLanguages(languages: List<Pair<String, String>>): List<CandidateProfileLanguageSkillInput> =
        languages.map { (language, proficiency) ->
            CandidateProfileLanguageSkillInput(
                language = CandidateProfileLanguage.safeValueOf(language),
                proficiency = CandidateProfileProficiency.safeValueOf(proficiency)
            )
        }
}
