package com.norravia.motors_parts_module.impl.view.ui.extensions

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.view.ViewCompat

/**
 * The module's fades and text colouring (written from their callers, SelectTreeWidget): a fade runs
 * its configurator (FadeInConfigurator / FadeOutConfigurator) on the view's animator and hands the
 * view to [func] at the end.
 */
internal fun View.fadeIn(duration: Long = 120, func: (View) -> Unit = FadeInNoOp) {
    // A hidden view is shown transparent first, so it fades in from nothing.
    if (visibility != View.VISIBLE) {
        alpha = 0f
        visibility = View.VISIBLE
    }
    FadeInConfigurator().also {
        it.duration = duration
        it.func = func
    }.invoke(ViewCompat.animate(this))
}

internal fun View.fadeOut(duration: Long, func: (View) -> Unit = FadeOutNoOp) {
    FadeOutConfigurator().also {
        it.duration = duration
        it.func = func
    }.invoke(ViewCompat.animate(this))
}

/** This text in [color] (a colour int, as read from resources). */
internal fun String.colorize(color: Int): CharSequence = SpannableString(this).apply {
    setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
