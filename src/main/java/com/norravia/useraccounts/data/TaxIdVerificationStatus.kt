package com.norravia.useraccounts.data

/** Where the check of a trader's tax id stands. */
enum class TaxIdVerificationStatus { PENDING, VERIFIED, INVALID }
