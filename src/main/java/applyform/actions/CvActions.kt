package applyform.actions

/**
 * Only opening and attaching take a Cv; download and remove take no argument.
 */
data class CvActions(
    val onOpenAttachNewCvAction:(Cv) -> Unit,
    val onAttachCvAction: (Cv) -> Unit,
    val onDownloadCvAction: () -> Unit,
    val onCvRemoveAction: () -> Unit
) {
    companion object
}
