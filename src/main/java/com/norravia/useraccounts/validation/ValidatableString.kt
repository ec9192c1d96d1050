/*
 * Pairs an input string with a required flag and an optional error text; validity depends only on
 * whether an error text is set, not on the value.
 */
package com.norravia.useraccounts.validation

import java.io.Serializable

data class ValidatableString(
    val value: String = "",
    val isRequired: Boolean = false,
    val errorText: String? = null
) : Serializable {

    val isValid: Boolean
        get() = errorText == null

    companion object {
        /**
         * The error text is set but empty, so isValid is false from the start.
         */
        fun empty(): ValidatableString {
            return ValidatableString(
                value = "",
                isRequired = true,
                errorText = ""
            )
        }
    }
}
