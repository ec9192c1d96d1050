/*
 * Holds a form field's text with required and enabled flags, both defaulting to true.
 */
package com.norravia.useraccounts.dac7.form

data class FormInputFieldState(
    val value: String,
    val required: Boolean = true,
    val enabled: Boolean = true,
)
