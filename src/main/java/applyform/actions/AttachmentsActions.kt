/*
 * Holds two attachment callbacks: opening takes a nullable attachment, while removing requires
 * one.
 */
package applyform.actions

import model.JobsAttachment2

data class AttachmentsActions(
    val onOpenAttachNewAttachmentAction: (JobsAttachment2?) -> Unit,
    val onRemoveAttachmentAction: (JobsAttachment2) -> Unit
) {
    companion object
}
