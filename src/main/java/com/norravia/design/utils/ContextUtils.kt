package com.norravia.design.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * Returns the [Activity] behind the current `LocalContext`, or null if there is none.
 */
@Composable
fun findActivityOrNull(): Activity? {
    val context = LocalContext.current
    return context.findActivity()
}

/**
 * Walks the [ContextWrapper] chain up to the first [Activity], or returns null.
 */
fun Context.findActivity(): Activity? {
    var context = this
    // The loop ends at the first context that is not a ContextWrapper, such as a base context, and
    // then returns null.
    while (context is ContextWrapper) {
        // This check must come before unwrapping, because an Activity is itself a ContextWrapper.
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}
