package com.syletia.jobs.candidateprofile.impl.profile.domain.models

/**
 * The applications list's sort order (written from its callers: the list starts at DESC and sends
 * sortValue as the order's name, Sort's raw value; the order spinner lists the values in this order).
 */
enum class OrderApplicationList(val sortValue: String) {
    DESC("DESC"),
    ASC("ASC"),
}
