package com.norravia.useraccounts.profile.data.model

/** Whether a business seller pays VAT. */
enum class BusinessVatStatus { PAYER, NON_PAYER }
