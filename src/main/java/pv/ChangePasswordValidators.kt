package pv

import validation3.Validator

/** The checks of the change-password form: one for the current password, one for the new one. */
class ChangePasswordValidators(
    private val currentPassword: Validator,
    private val newPassword: Validator,
) {
    fun currentPasswordValidator(): Validator = currentPassword

    fun newPasswordValidator(): Validator = newPassword
}
