package viewutils

import android.view.View
import app.android.util.ViewAnimator

/** Fades the view in over [durationMillis] (written from its caller, ImageView.loadImage): the app's ViewAnimator. */
fun View.fadeIn(durationMillis: Long) = ViewAnimator.fadeIn(this, durationMillis)
