package com.norravia.useraccounts.dac7

/** Where the user stands with the DAC7 tax obligation, as the tax-status service reports it. */
enum class Dac7Status {
    TAX_OBLIGATION_IS_NOT_NEEDED,
    TAX_OBLIGATION_WAS_SUBMITTED,
    TAX_OBLIGATION_IS_REQUIRED,
    TAX_OBLIGATION_IS_OPTIONAL,
    TAX_OBLIGATION_WAS_NOT_SUBMITTED,
    UNKNOWN,
}
