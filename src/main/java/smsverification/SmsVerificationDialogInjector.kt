package smsverification

import pl.velvolin.fragments.dialogs.verification.PhoneVerificationDialog

/** Fills the fields of the phone-verification dialog; the fragment component implements it. */
interface SmsVerificationDialogInjector {
    fun inject(dialog: PhoneVerificationDialog)
}
