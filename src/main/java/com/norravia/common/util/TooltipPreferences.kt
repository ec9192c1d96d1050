package com.norravia.common.util

import android.content.Context

/** Whether the ad page's favourite tooltip is still to be shown: once per install (written from AdFragment, as SearchTooltipPreferences). */
object TooltipPreferences {
    private const val FILE = "ad_favorite_tooltip"
    private const val KEY_SHOWN = "shown"

    /** True the first time only; the tooltip counts as shown from then on. */
    fun shouldShowFavoriteTooltip(context: Context): Boolean {
        val preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)
        if (preferences.getBoolean(KEY_SHOWN, false)) return false
        preferences.edit().putBoolean(KEY_SHOWN, true).apply()
        return true
    }
}
