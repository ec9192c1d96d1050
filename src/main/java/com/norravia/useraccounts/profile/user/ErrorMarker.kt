package com.norravia.useraccounts.profile.user

/** Marks the failed state of a profile section, carrying why it failed. */
interface ErrorMarker {
    val throwable: Throwable
}
