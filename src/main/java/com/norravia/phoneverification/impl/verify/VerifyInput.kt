/*
 * The user actions that the verification screen passes to the view model.
 */
package com.norravia.phoneverification.impl.verify

sealed class VerifyInput {
    data class CodeChanged(val value: String) : VerifyInput()
    data object Submit : VerifyInput()
    data object Resend : VerifyInput()

    data object ChangeNumber : VerifyInput()

}
