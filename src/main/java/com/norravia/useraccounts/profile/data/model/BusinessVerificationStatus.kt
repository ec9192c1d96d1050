package com.norravia.useraccounts.profile.data.model

/** Where the check of a business's declared data stands. */
enum class BusinessVerificationStatus {
    UNVERIFIED,
    VERIFIED,
    CONFIRMED,
    MANUALLY_CONFIRMED,
    DATA_MISMATCH,
    INVALID,
    NOT_NEEDED;

    /** The statuses that the profile flags with a warning (the business details section's border). */
    fun needsAttention(): Boolean = this == DATA_MISMATCH || this == INVALID
}
