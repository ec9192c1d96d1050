package app.jobad.state

/** The ad owner's actions on the job ad's bottom bar (written from the bottom bar's readers). */
data class JobAdSnackbarState(
    val isOwnerActionsEnabled: Boolean,
    val isOwnerActionsVisible: Boolean,
)
