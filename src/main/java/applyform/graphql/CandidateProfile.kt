package applyform.graphql

import com.syletia.jobs.applyform.impl.type.CandidateProfileLanguage
import com.syletia.jobs.applyform.impl.type.CandidateProfileProficiency

/**
 * A candidate profile's language and location with their GraphQL type names, as their adapters read and write
 * them (written from its callers, app.candidateprofile's CandidateLanguageAdapter and LocationAdapter).
 */
object CandidateProfile {
    data class Language(val language: CandidateProfileLanguage, val proficiency: CandidateProfileProficiency, val typename: String)

    data class Location(val name: String, val cityId: Int, val districtId: Int, val typename: String)
}
