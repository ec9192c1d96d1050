/*
 * Holds four CV callbacks, where only opening takes a nullable attachment and attaching takes a
 * Boolean.
 */
package applyform.actions

import model.JobsAttachment2

data class CvActions(
    val onOpenAttachNewCvAction:(JobsAttachment2?) -> Unit,
    val onAttachCvAction: (Boolean) -> Unit,
    val onDownloadCvAction: () -> Unit,
    val onCvRemoveAction: () -> Unit
) {
    companion object
}
