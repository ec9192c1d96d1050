package com.norravia.useraccounts.data

/** Where the check of a trader's address stands. */
enum class AddressVerificationStatus { PENDING, VERIFIED, INVALID }
