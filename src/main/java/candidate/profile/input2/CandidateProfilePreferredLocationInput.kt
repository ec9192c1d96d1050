/*
 * Pairs a required location with a required range value for one preferred location.
 */
package candidate.profile.input2

data class CandidateProfilePreferredLocationInput(
    val location: CandidateProfileLocationInput,
    val locationRange: Int
)
