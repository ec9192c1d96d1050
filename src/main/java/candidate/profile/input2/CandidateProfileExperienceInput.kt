/*
 * Describes one work experience entry; start year and month are required, and only the end fields
 * can be sent as explicit null.
 */
package candidate.profile.input2

import com.apollographql.apollo3.api.Optional

data class CandidateProfileExperienceInput(
    val jobTitle: String,
    val employerName: Optional<String>,
    val description: Optional<String>,
    val startYear: Int,
    val startMonth: Int,
    val endYear: Optional<Int?>,
    val endMonth: Optional<Int?>,
    val ongoing: Boolean
)
