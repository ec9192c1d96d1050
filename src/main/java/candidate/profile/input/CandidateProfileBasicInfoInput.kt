/*
 * Carries a candidate's basic profile details; only the first and last name must always be given.
 */
package candidate.profile.input

import com.apollographql.apollo3.api.Optional

/**
 * Fields left out default to Optional.Absent, which differs from a Present value holding null on
 * the nullable fields.
 */
data class CandidateProfileBasicInfoInput(
	val firstName: String,
	val lastName: String,
	val phoneNumber: Optional<String> = Optional.Absent,
	val emailAddress: Optional<String> = Optional.Absent,
	val yearOfBirth: Optional<Int?> = Optional.Absent,
	val location: Optional<NameInput?> = Optional.Absent,
	val locationRange: Optional<Int?> = Optional.Absent,
)
