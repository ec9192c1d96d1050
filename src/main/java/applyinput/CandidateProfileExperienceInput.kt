/*
 * Holds one experience entry; its Optional fields have no defaults, so callers must pass each,
 * even as Optional.Absent.
 */
package applyinput

import com.apollographql.apollo3.api.Optional

data class CandidateProfileExperienceInput(

	val jobTitle: String,

	val employerName: Optional<String>,

	val description: Optional<String>,

	val startYear: Int,

	val startMonth: Int,

	val endYear: Optional<Int>,

	val endMonth: Optional<Int>,

	val ongoing: Boolean

)
