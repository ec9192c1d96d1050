package user.profile

/**
 * @property message A success message to be displayed, if any.
 */
data class DeleteAccountResult(
    val message: String?,
)
