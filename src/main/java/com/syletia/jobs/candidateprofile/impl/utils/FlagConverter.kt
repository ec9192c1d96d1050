package com.syletia.jobs.candidateprofile.impl.utils

/** A notification setting's flag as the server sends it, 1 on or 0 off (written from the dashboard's cards). */
object FlagConverter {
    fun isFlagSet(flag: Int): Boolean = flag == 1
}
