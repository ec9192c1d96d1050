package com.norravia.onetrust

/**
 * The consent groups of the OneTrust setup; value is the group id that the SDK reports and that
 * its consent broadcasts use as their action.
 */
enum class CookieCategory(val value: String) {
    StrictlyNecessary("C0001"),
    Performance("C0002"),
    Functional("C0003"),
    Targeting("C0004"),
    SocialMedia("C0005");

    companion object {
        /** The category of this group id; throws for an id the app does not know. */
        fun fromValue(value: String): CookieCategory =
            entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("Unknown consent group: $value")
    }
}
