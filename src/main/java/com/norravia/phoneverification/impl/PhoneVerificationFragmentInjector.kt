package com.norravia.phoneverification.impl

/** Fills the fields of the phone verification sheet; the fragment component implements it. */
interface PhoneVerificationFragmentInjector {
    fun injectPhoneVerificationFragment(fragment: BasePhoneVerificationFragment)
}
