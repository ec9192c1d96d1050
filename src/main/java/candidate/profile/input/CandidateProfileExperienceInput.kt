/*
 * Holds one work-experience entry of a candidate profile, with job title, start year and month
 * always required.
 */
package candidate.profile.input

import com.apollographql.apollo3.api.Optional

/**
 * End year and end month can be absent, or present but null, independently of the ongoing flag.
 */
data class CandidateProfileExperienceInput(
	val jobTitle: String,
	val employerName: Optional<String>,
	val description: Optional<String>,
	val startYear: Int,
	val startMonth: Int,
	val endYear: Optional<Int?>,
	val endMonth: Optional<Int?>,
	val ongoing: Boolean,
)
