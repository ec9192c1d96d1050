/*
 * Immutable IBAN and account holder values shown by the bank details section.
 */
package app.account.dac7

data class BankDetailsSectionState(
    val iban: String,
    val accountHolder: String,
)
