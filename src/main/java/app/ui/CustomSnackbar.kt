/*
 * Builds a custom Material bottom bar from a layout. make finds a host by walking up from a given
 * view and inflates the layout with a context themed by the background colour. It then sets up
 * optional positive and negative buttons, an optional icon and the text, and returns the bar
 * without showing it. ContentCallback scales the content vertically in and out when the base class
 * animates. createDefault is make with only a message and a duration.
 */
package app.ui

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.drawable.R
import theme.ThemeContextWrapper
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback

/**
 * Building the bar directly skips the button, icon and tint setup that make does.
 */
class CustomSnackbar(
    val parent: ViewGroup,
    content: View,
    contentViewCallback: Companion.ContentCallback
) : BaseTransientBottomBar<CustomSnackbar>(parent, content, contentViewCallback) {

    companion object {

        /**
         * bgColor is a colour resource id, resolved once and used both for the theme and for the
         * container tint. make does not call show(), so the caller must.
         */
        fun make(
            viewForFindingParent: View,
            duration: Int? = null,
            iconRes: Int? = null,
            positiveText: String? = null,
            bgColor: Int = R.color.olx_charcoal,
            description: String = "",
            animationMode: Int? = null,
            positiveCallback: ((customSnackbar: CustomSnackbar) -> Unit)? = null,
            negativeText: String? = null,
            negativeCallback: ((customSnackbar: CustomSnackbar) -> Unit)? = null
        ): CustomSnackbar {
            val parent = findSnackbarParent(viewForFindingParent)
            val color = ContextCompat.getColor(parent.context, bgColor)
            // Views inflated from this wrapper take its theme, and the icon drawable below is
            // loaded through it as well.
            val contextWrapper = ThemeContextWrapper.instance.createThemedContext(parent.context, color)
            // The parent is passed only for layout params with attach set to false, because the
            // base class adds the view itself.
            val itemRootView = LayoutInflater.from(contextWrapper)
                .inflate(R.layout.olx_snackbar_layout, parent, false)

            val snackbarContainer = itemRootView.findViewById<View>(R.id.snackbarContainer)
            val snackbarPositiveButton = itemRootView.findViewById<Button>(R.id.positiveAction)
            val snackbarNegativeButton = itemRootView.findViewById<Button>(R.id.negativeAction)
            val snackbarText = itemRootView.findViewById<TextView>(R.id.description)
            val contentViewCallback = ContentCallback(itemRootView)

            val customSnackbar = CustomSnackbar(
                parent,
                itemRootView,
                contentViewCallback
            )
            customSnackbar.apply {
                // A null duration falls back to -1, BaseTransientBottomBar's LENGTH_SHORT, so the
                // bar goes after a moment.
                setDuration(duration ?: -1)
                // The bar's own view is made fully transparent, so only the tinted container shape
                // is visible.
                view.setBackgroundColor(Color.parseColor("#00000000"))
                // SRC_IN keeps the drawable's shape and alpha but replaces its colours with the
                // chosen colour.
                snackbarContainer.background.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
                // A null mode keeps the base class's default animation.
                animationMode?.let {
                    setAnimationMode(it)
                }

                // Positive Button
                if (positiveText.isNullOrBlank()) {
                    snackbarPositiveButton.visibility = View.GONE
                } else {
                    snackbarPositiveButton.visibility = View.VISIBLE
                    snackbarPositiveButton.text = positiveText
                    // The listener does not dismiss the bar. The callback gets the bar and must
                    // dismiss it if that is wanted.
                    positiveCallback?.let { callback ->
                        snackbarPositiveButton.setOnClickListener {
                            callback(customSnackbar)
                        }
                    }
                }

                // Negative Button
                if (negativeText.isNullOrBlank()) {
                    snackbarNegativeButton.visibility = View.GONE
                } else {
                    snackbarNegativeButton.visibility = View.VISIBLE
                    snackbarNegativeButton.text = negativeText
                    negativeCallback?.let { callback ->
                        snackbarNegativeButton.setOnClickListener {
                            callback(customSnackbar)
                        }
                    }
                }

                // The icon view is looked up under the platform id android.R.id.icon.
                val snackbarIcon = itemRootView.findViewById<ImageView>(android.R.id.icon)
                if (iconRes != null) {
                    snackbarIcon.visibility = View.VISIBLE
                    snackbarIcon.setImageDrawable(ContextCompat.getDrawable(contextWrapper, iconRes))
                } else {
                    snackbarIcon.visibility = View.GONE
                    // The old drawable is cleared as well as hidden when no icon is given.
                    snackbarIcon.setImageDrawable(null)
                }
                snackbarText.text = description
            }
            return customSnackbar
        }

        /** A plain message bar with the default look (make's defaults), for [duration] (null: a short while). */
        fun createDefault(viewForFindingParent: View, duration: Int? = null, message: String): CustomSnackbar =
            make(viewForFindingParent, duration, description = message)

        // Find the nearest host on which to place a Snackbar.
        fun findSnackbarParent(view: View?): ViewGroup {
            // The walk checks the view itself, then each ancestor. The first CoordinatorLayout, or
            // the FrameLayout with the content id, is returned at once. Any other FrameLayout is
            // kept as a fallback, and each one overwrites the last, so the outermost one wins. For
            // example, FrameLayout A inside a CoordinatorLayout returns the CoordinatorLayout.
            var current = view
            var fallback: ViewGroup? = null
            do {
                if (current is CoordinatorLayout) {
                    return current
                }
                if (current is FrameLayout) {
                    if (current.id == android.R.id.content) {
                        return current
                    }
                    fallback = current
                }
                // A parent that is not a View, such as the top of the hierarchy, ends the loop.
                current = (current?.parent as? View)
            } while (current != null)
            // This throws NullPointerException when a null view is passed, or when no FrameLayout
            // or CoordinatorLayout was seen on the way up.
            return fallback!!
        }

        /**
         * Content view callback that scales to show the content.
         */
        class ContentCallback(val content: View) : ContentViewCallback {
            /**
             * The scale is reset to 0 first, so the entry always starts collapsed, whatever state
             * was left before.
             */
            override fun animateContentIn(delay: Int, duration: Int) {
                // We're now showing the content, so animate it
                content.scaleY = 0f
                ViewCompat.animate(content)
                    .scaleY(1f)
                    .setDuration(duration.toLong())
                    .setStartDelay(delay.toLong())
            }

            /**
             * The exit starts from full height and shrinks to zero after the given delay.
             */
            override fun animateContentOut(delay: Int, duration: Int) {
                content.scaleY = 1f
                ViewCompat.animate(content)
                    .scaleY(0f)
                    .setDuration(duration.toLong())
                    .setStartDelay(delay.toLong())
            }
        }
    }
}
