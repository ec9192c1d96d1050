/*
 * Identifies a location by display name plus city and district ids, all required.
 */
package candidate.profile.input2

data class CandidateProfileLocationInput(
    val name: String,
    val cityId: Int,
    val districtId: Int
)
