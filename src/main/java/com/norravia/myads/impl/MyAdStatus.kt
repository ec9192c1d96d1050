package com.norravia.myads.impl

/** The status of one ad in the seller's lists; ARCHIVE is a finished ad kept in the archive. */
enum class MyAdStatus {
    ACTIVE,
    WAITING,
    UNPAID,
    MODERATED,
    ARCHIVE,
    UNKNOWN
}
