/*
 * Holds ten tracking callbacks: the four field handlers, basic-data save and CP attach receive a
 * Boolean, while editing basic data, the message field and both section expansions take no
 * arguments.
 */
package applyform.actions

data class TrackingActions(
    val onNameFieldAction: (Boolean) -> Unit,
    val onSurnameFieldAction: (Boolean) -> Unit,
    val onPhoneFieldAction: (Boolean) -> Unit,
    val onEmailFieldAction: (Boolean) -> Unit,
    val onBasicDataSaveChangedAction: (Boolean) -> Unit,
    val onEditBasicDataAction: () -> Unit,
    val onAttachCpAction: (Boolean) -> Unit,
    val onMessageFieldAction: () -> Unit,
    val onCvSectionExpandedAction: () -> Unit,
    val onAttachmentsSectionExpandedAction: () -> Unit
) {
    companion object
}
