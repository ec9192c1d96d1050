package smsverification

import pl.velvolin.fragments.dialogs.verification.RestrictedUserDialog

/** Fills the fields of the dialog for users whose verification is restricted; the fragment component implements it. */
interface SmsRestrictedDialogInjector {
    fun inject(dialog: RestrictedUserDialog)
}
