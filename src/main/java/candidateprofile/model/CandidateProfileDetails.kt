/*
 * Groups the candidate's profile sections; null lists mark a section as absent, while skillsList
 * itself is never null.
 */
package candidateprofile.model

data class CandidateProfileDetails(
    val drivingLicenceDetailsList: List<String>?,
    val languageDetailsList: List<LanguageDetails>?,
    val skillsList: List<String?>,
    val experienceDetailsList: List<String>?,
    val educationDetailsNamesList: List<String>?,
    val hobby: String?,
)
