/*
 * Turns an EmployerSegment into its enum name, or null for UNKNOWN__.
 */
package mapper.employer

import com.syletia.jobs.belnevex.shared.apollo.type.EmployerSegment

class EmployerSegmentMapper {
    fun toSegmentName(segment: EmployerSegment): String? {
        return when (segment) {
            EmployerSegment.UNKNOWN__ -> null
            else -> segment.name
        }
    }
}
