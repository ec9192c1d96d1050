package aldelix.result

import com.syletia.jobs.common.candidateprofile.model.CandidateProfileData
import com.syletia.jobs.aldelix.impl.preview.domain.model.AldeLixErrorStatus
import com.syletia.jobs.aldelix.impl.preview.domain.model.AldeLixStatus

/**
 * Both error status and profile data may be null; which is set is decided by aldeLixStatus
 * elsewhere.
 */
data class AldeLixResult(
    val aldeLixStatus: AldeLixStatus,
    val aldeLixErrorStatus: AldeLixErrorStatus?, // nullable
    val candidateProfileData: CandidateProfileData? // nullable
)
