/*
 * Holds one shared Gson adapter for ThemeAccessor.
 */
package com.norravia.nexus.theme.raw

import com.google.gson.Gson

/**
 * Built on first access, then reused.
 */
internal val gson by lazy {
    Gson().getAdapter(ThemeAccessor::class.java)
}
