package com.norravia.common.util

import android.content.Context

/**
 * One-time hints, kept in shared preferences: the first call for a hint answers true (show it)
 * and marks it shown, every later call answers false.
 */
object HintPreferences {
    private const val PREFERENCES = "hint_preferences"
    private const val TOP_UP_FUNDS_INFO = "top_up_funds_info_shown"

    /** Whether the top-up screen shows its funds explanation: only the first time it is opened. */
    fun consumeTopUpFundsInfoHint(context: Context): Boolean {
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        val show = !preferences.getBoolean(TOP_UP_FUNDS_INFO, false)
        if (show) preferences.edit().putBoolean(TOP_UP_FUNDS_INFO, true).apply()
        return show
    }
}
