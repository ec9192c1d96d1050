/*
 * View helpers. One toggles italic on a TextView while keeping its font family; the other loads a
 * URL into an ImageView with Coil, applies a transformation and adds padding once the load
 * succeeds.
 */
package app.ui.extensions

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import transformation.ImageTransformation

fun TextView.setItalic(isItalic: Boolean) {
    // Building from the current typeface keeps its family, while the style argument replaces the
    // old style.
    setTypeface(Typeface.create(typeface, if (isItalic) Typeface.ITALIC else Typeface.NORMAL))
}

fun ImageView.loadImage(
    imageUrl: String?,
    placeholderDrawable: Drawable?,
    padding: Float?
) {
    // With no URL, the placeholder is shown if one is given and no request is made; while a URL
    // loads, the placeholder is not set.
    if (imageUrl.isNullOrEmpty()) {
        placeholderDrawable?.let { setImageDrawable(it) }
    } else {
        Coil.imageLoader(this.context).enqueue(
            ImageRequest.Builder(context)
                .data(imageUrl)
                .target(this)
                .listener(object : ImageRequest.Listener {
                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        padding?.toInt()?.let { this@loadImage.setPadding(it, it, it, it) }
                    }

                    override fun onError(
                        request: ImageRequest,
                        result: ErrorResult
                    ) {
                    }
                }).also { builder ->
                    // apply transformations
                    builder.transformations(ImageTransformation())
                }
                .build()
        )
    }
}
