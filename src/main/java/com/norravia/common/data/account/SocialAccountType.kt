package com.norravia.common.data.account

/** The social network a user's account was created with, as the backend names it. */
enum class SocialAccountType(val value: String?) {
    FACEBOOK("facebook"),
    GOOGLE("google"),
    APPLE("apple"),
    NONE(null);

    companion object {
        /** The type named [value], ignoring case; [NONE] for none or an unknown name. */
        @JvmStatic
        fun fromValue(value: String?): SocialAccountType =
            entries.firstOrNull { it.value != null && it.value.equals(value, ignoreCase = true) } ?: NONE

        @JvmStatic
        fun fromString(value: String?): SocialAccountType = fromValue(value)
    }
}
