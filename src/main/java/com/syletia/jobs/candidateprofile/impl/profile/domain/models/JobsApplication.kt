package com.syletia.jobs.candidateprofile.impl.profile.domain.models

import com.syletia.jobs.candidateprofile.impl.CancelApplicationMutation
import com.syletia.jobs.candidateprofile.impl.GetJobsApplicationQuery
import com.syletia.jobs.candidateprofile.impl.MyApplicationsListQuery
import com.syletia.jobs.candidateprofile.impl.UpdateApplicationItemMutation
import com.syletia.jobs.candidateprofile.impl.applyform.domain.models.JobsAttachment

/**
 * One of the candidate's job applications (written from its callers: CandidateProfileTracker reads the
 * ad and its category; the applications list builds it from MyApplicationsList's application, shows its
 * ad, status and attachments, keeps its expanded state, and changes it as the server answers an attach,
 * a cancel or a reload).
 */
data class JobsApplication(
    val adId: String?,
    val categoryId: String?,
    var id: String = "",
    val title: String? = null,
    val adUrl: String? = null,
    var status: String? = null,
    val createdAt: String? = null,
    val attachments: MutableList<JobsAttachment> = mutableListOf(),
    var cvAttachment: JobsAttachment? = null,
    var cvAttached: Boolean = false,
    var isCancelled: Boolean = false,
    var cancelledAt: String? = null,
    val statusDate: String? = null,
) : java.io.Serializable {
    val applicationId: String get() = id
    val jobId: String? get() = adId

    /** The CV the server keeps with the application after an update. */
    @Transient var cv: UpdateApplicationItemMutation.Cv? = null

    /** The server's answer to a cancel. */
    @Transient var cancelled: CancelApplicationMutation.CancelApplicationFields? = null
        set(value) {
            field = value
            value?.let {
                isCancelled = it.isCancelled
                cancelledAt = it.cancelledAt
            }
        }

    /** The cover letter sent with the application, when there is one. */
    var coverLetter: String? = null

    /** Whether a CV file goes with the application. */
    fun hasCv(): Boolean = cvAttachment != null

    /** Nothing goes with the application: no profile, no CV and no files. */
    val isNotAttached: Boolean get() = !cvAttached && cvAttachment == null && attachments.isEmpty()

    private var expanded = false
    private var pendingAnimation = false

    fun isExpanded(): Boolean = expanded
    fun isExpandedState(): Boolean = expanded
    fun setExpanded(expanded: Boolean) { this.expanded = expanded }
    fun setPendingAnimation(pending: Boolean) { pendingAnimation = pending }

    fun markCvAttached(attached: Boolean) { cvAttached = attached }

    /** The id of the CV file that goes with the application, when there is one. */
    val cvFileId: String? get() = cvAttachment?.fileId

    /** The employer's status as the status card and footer show it; null for a status they have no entry for. */
    val applicationStatus: JobApplicationStatus? get() = JobApplicationStatus.values().firstOrNull { it.name == status }

    /** Some picked file is still waiting to be sent with the application. */
    fun canBeSent(): Boolean = attachments.any { it.isNotSent }

    /** Files can still be added to or removed from an application that is not cancelled. */
    fun isAttachmentsEditable(): Boolean = !isCancelled

    /** Drops the picked files that were never sent. */
    fun discardChanges() {
        attachments.removeAll { it.isNotSent }
    }

    /** After the server took the update, nothing of it is waiting to be sent. */
    fun markCvSent() {
        attachments.forEach { it.isNotSent = false }
        cv?.let { cvAttachment = JobsAttachment(fileName = it.name, fileId = it.id, fileUrl = it.url) }
    }

    /** Takes the reloaded application's state from the server. */
    fun update(application: GetJobsApplicationQuery.Application) {
        id = application.id
        status = application.employerStatus
        isCancelled = application.isCancelled
        cancelledAt = application.cancelledAt
        cvAttached = application.withProfile
        attachments.clear()
        application.attachments?.filterNotNull()?.forEach {
            attachments.add(JobsAttachment(fileName = it.name, fileId = it.id, fileUrl = it.url))
        }
        cvAttachment = application.cv?.let { JobsAttachment(fileName = it.name, fileId = it.id, fileUrl = it.url) }
    }

    /** Takes another copy's state; its expanded state only when asked. */
    fun mergeState(other: JobsApplication, hasExpanded: Boolean) {
        status = other.status
        isCancelled = other.isCancelled
        cancelledAt = other.cancelledAt
        cvAttached = other.cvAttached
        cvAttachment = other.cvAttachment
        cv = other.cv
        if (other.attachments !== attachments) {
            attachments.clear()
            attachments.addAll(other.attachments)
        }
        if (hasExpanded) expanded = other.expanded
    }

    companion object {
        fun toJobsApplication(application: MyApplicationsListQuery.Application): JobsApplication =
            JobsApplication(
                adId = application.ad?.id,
                categoryId = application.ad?.categoryID?.toString(),
                id = application.id,
                title = application.ad?.title,
                adUrl = application.ad?.url,
                status = application.employerStatus,
                createdAt = application.createdAt,
                attachments = application.attachments.orEmpty().filterNotNull()
                    .map { JobsAttachment(fileName = it.name, fileId = it.id, fileUrl = it.url) }.toMutableList(),
                cvAttachment = application.cv?.let { JobsAttachment(fileName = it.name, fileId = it.id, fileUrl = it.url) },
                cvAttached = application.withProfile,
                isCancelled = application.isCancelled,
                cancelledAt = application.cancelledAt,
                statusDate = application.employerMeetingDate,
            )
    }
}
