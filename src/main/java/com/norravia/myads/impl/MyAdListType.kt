package com.norravia.myads.impl

import androidx.annotation.StringRes
import com.fixeads.olxportugal.R

/**
 * The lists (tabs) of My Ads. [value] is the key that intents, deep links and arguments carry
 * ("active", "waiting", ...); every lookup ignores case and gives null for an unknown key.
 * [titleRes] is the list's screen title.
 */
enum class MyAdListType(val value: String, @StringRes val titleRes: Int) {
    Active("active", R.string.my_ads_list_active),
    Waiting("waiting", R.string.my_ads_list_waiting),
    Unpaid("unpaid", R.string.my_ads_list_unpaid),
    Moderated("moderated", R.string.my_ads_list_moderated),
    Archive("archive", R.string.my_ads_list_archive),
    Finished("finished", R.string.my_ads_list_finished);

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
