/*
 * Describes one school entry; endYear can be omitted or null, and ongoing is a separate required
 * flag.
 */
package candidate.profile.input2

import com.apollographql.apollo3.api.Optional

data class CandidateProfileSchoolInput(
    val name: String,
    val specialty: Optional<String>,
    val startYear: Int,
    val endYear: Optional<Int?>,
    val ongoing: Boolean
)
