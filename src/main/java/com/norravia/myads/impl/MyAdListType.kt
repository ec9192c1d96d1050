package com.norravia.myads.impl

/**
 * The lists (tabs) of My Ads. [value] is the key that intents, deep links and arguments carry
 * ("active", "waiting", ...); every lookup ignores case and gives null for an unknown key.
 */
enum class MyAdListType(val value: String) {
    Active("active"),
    Waiting("waiting"),
    Unpaid("unpaid"),
    Moderated("moderated"),
    Archive("archive"),
    Finished("finished");

    val key: String get() = value

    fun toAdStatus(): AdStatus = export.toAdStatus(this)

    companion object {
        @JvmStatic
        fun fromValue(value: String?): MyAdListType? = values().find { it.value.equals(value, ignoreCase = true) }

        @JvmStatic
        fun fromKey(key: String?): MyAdListType? = fromValue(key)

        @JvmStatic
        fun fromString(text: String?): MyAdListType? = fromValue(text)
    }
}
