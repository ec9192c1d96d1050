package com.norravia.common.data.openapi

/** The state of an ad, as the backend names it ("active", "removed_by_user", ...). */
enum class AdStatus {
    ACTIVE,
    DISABLED,
    OUTDATED,
    REMOVED_BY_MODERATOR,
    REMOVED_BY_USER;

    companion object {
        /** The status named [value], ignoring case; null for an unknown or missing name. */
        @JvmStatic
        fun fromString(value: String?): AdStatus? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
