package seltevio

/** The checks the question tiles apply to what the user enters. */
data class SelteVioValidator(
    val isValidNumber: (Long) -> Boolean,
    val isValidInt: (Int) -> Boolean,
    val isValidText: (String) -> Boolean,
)
