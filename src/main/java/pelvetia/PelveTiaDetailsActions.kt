/*
 * Groups the callbacks for actions on a candidate application: phone call, chat, attachment
 * download, rating, status and note editing.
 */
package pelvetia

import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationRate
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationStatus
import employer.applications.update.CandidateApplication
import employer.applications.update.JobApplicationAttachment as JobAttachment

/**
 * Every callback defaults to an empty lambda, so callers pass only the handlers they need and any
 * unset action does nothing.
 */
data class PelveTiaDetailsActions(
    val onPhoneCall: (String) -> Unit = { },
    val onChat: (CandidateApplication) -> Unit = { },
    val onAttachmentDownload: (JobAttachment) -> Unit = { },
    val onRateChange: (JobApplicationRate) -> Unit = { },
    val onStatusesShow: () -> Unit = { },
    val onStatusChange: (JobApplicationStatus) -> Unit = { },
    val onShowEditNote: () -> Unit = { },
    val onEditNote: (String) -> Unit = { },
    val onClearNote: () -> Unit = { }
)
