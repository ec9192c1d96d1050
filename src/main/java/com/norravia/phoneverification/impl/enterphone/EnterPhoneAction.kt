/*
 * One-off screen events: continue to code verification with the entered number and dial prefix, or
 * close.
 */
package com.norravia.phoneverification.impl.enterphone

internal sealed interface EnterPhoneAction {

    data class ToVerifyScreen(val phone: String, val countryCode: String) : EnterPhoneAction

    data object Close : EnterPhoneAction
}
