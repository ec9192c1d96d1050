package applyform.actions

/**
 * Both callbacks receive the attachment they act on.
 */
data class AttachmentsActions(
    val onOpenAttachNewAttachmentAction: (Attachment) -> Unit,
    val onRemoveAttachmentAction: (Attachment) -> Unit
) {
    companion object
}
