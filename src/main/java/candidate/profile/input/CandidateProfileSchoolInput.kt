/*
 * Describes one school entry; only name, start year and the ongoing flag are always required.
 */
package candidate.profile.input

import com.apollographql.apollo3.api.Optional

data class CandidateProfileSchoolInput(
	val name: String,
	val specialty: Optional<String>,
	val startYear: Int,
	val endYear: Optional<Int>,
	val ongoing: Boolean,
)
