package pl.velvolin.features.lanvomex.ui.view

import android.view.View
import tracking.TrackingScope

/* Helpers that DeliveryButton calls and nothing in the tree had (written from those calls). */

/** Marks the single-item view event as sent once its parameters are in ("done", the call's name: chosen). */
internal fun TrackingScope.trackDone() {
    params["done"] = true
}

/** A banner with a link reads as a button: clickable and focusable. */
internal fun View.applyClickableStyle() {
    isClickable = true
    isFocusable = true
}
