/*
 * Carries a candidate's basic profile details; first and last name are required, while the other
 * fields default to Absent and are left out unless set.
 */
package candidate.profile.input2

import com.apollographql.apollo3.api.Optional

data class CandidateProfileBasicInfoInput(
    val firstName: String,
    val lastName: String,
    val phoneNumber: Optional<String?> = Optional.Absent,
    val emailAddress: Optional<String?> = Optional.Absent,
    val yearOfBirth: Optional<Int?> = Optional.Absent,
    val location: Optional<CandidateProfileLocationInput> = Optional.Absent,
    val locationRange: Optional<Int> = Optional.Absent
)
