package com.syletia.jobs.candidateprofile.impl.type

/**
 * A sort direction of the candidate profile service (written from its callers: SortAdapter reads and
 * writes the raw value; the applications list's order is OrderApplicationList.DESC's).
 */
enum class Sort(val rawValue: String) {
    ASC("ASC"),
    DESC("DESC");

    companion object {
        fun fromRawValue(rawValue: String): Sort = entries.first { it.rawValue == rawValue }

        /** Null for a missing or unknown name. */
        fun safeValueOf(rawValue: String?): Sort? = entries.firstOrNull { it.rawValue == rawValue }
    }
}
