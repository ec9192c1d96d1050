package com.norravia.useraccounts.data

/** Whether a business trader pays VAT; key is its lowercase name in the trader API. */
enum class VatStatus(val key: String) {
    PAYER("payer"),
    NON_PAYER("non_payer"),
}
