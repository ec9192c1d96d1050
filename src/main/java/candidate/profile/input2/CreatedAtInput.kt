package candidate.profile.input2

import com.apollographql.apollo3.api.Optional
import com.syletia.jobs.candidateprofile.impl.type.Sort

/** The applications list's order, by creation date (written from CreatedAtAdapter and its caller). */
data class CreatedAtInput(
    val createdAt: Optional<Sort?> = Optional.Absent,
)
