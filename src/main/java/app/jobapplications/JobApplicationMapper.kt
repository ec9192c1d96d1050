/*
 * Converts candidate applications from the update model into JobApplication values, singly or
 * keyed in a map.
 */
package app.jobapplications

import app.jobs.applications.JobApplication
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationCandidate
import employer.applications.update.CandidateApplication

class JobApplicationMapper {

    /**
     * Null input yields null. hasAttachments is true for a non-empty attachment list. hasNote is
     * true only when note content is non-null and non-empty, so null content gives false.
     */
    fun toJobApplication(candidateApplication: CandidateApplication?): JobApplication? {
        return candidateApplication?.run {
            JobApplication(
                id = id,
                status = status,
                postedAt = postedAt,
                isRead = isRead,
                hasUnreadMessages = hasUnreadMessages,
                hasAttachments = attachments.isNotEmpty(),
                hasNote = note.content?.isNotEmpty() == true,
                rate = rate,
                candidate = JobApplicationCandidate(
                    name = candidate.fullName,
                    photoUrl = candidate.photoUrl,
                    email = candidate.email
                ),
                candidateStatus = candidateStatus
            )
        }
    }

    /**
     * Keys are kept as given, and the map from mutableMapOf preserves the input's iteration order;
     * non-null inputs always map to non-null values.
     */
    fun toJobApplicationMap(items: Map<String, CandidateApplication>): Map<String, JobApplication?> {
        val arrayMap: MutableMap<String, JobApplication?> = mutableMapOf()
        items.forEach {
            arrayMap.put(it.key, toJobApplication(it.value))
        }
        return arrayMap
    }

}
