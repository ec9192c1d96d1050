/*
 * Holds basic profile data: both names are required, the other fields default to Optional.Absent,
 * and location nests a CandidateProfileLocationInput.
 */
package applyinput

import com.apollographql.apollo3.api.Optional

data class CandidateProfileBasicInfoInput(

	val firstName: String,

	val lastName: String,

	val phoneNumber: Optional<String> = Optional.Absent,

	val emailAddress: Optional<String> = Optional.Absent,

	val yearOfBirth: Optional<Int> = Optional.Absent,

	val location: Optional<CandidateProfileLocationInput> = Optional.Absent,

	val locationRange: Optional<Int> = Optional.Absent

)
