package com.norravia.common.util

import android.content.Context

/** Whether the results' save-search tooltip is still to be shown: once per install (written from SearchResultFragment). */
object SearchTooltipPreferences {
    private const val FILE = "search_tooltip"
    private const val KEY_SHOWN = "shown"

    /** True the first time only; the tooltip counts as shown from then on. */
    fun shouldShowTooltip(context: Context): Boolean {
        val preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)
        if (preferences.getBoolean(KEY_SHOWN, false)) return false
        preferences.edit().putBoolean(KEY_SHOWN, true).apply()
        return true
    }
}
