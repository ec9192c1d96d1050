/*
 * A FrameLayout that shows an ad either as a text link or as a banner image, with both child views
 * inflated from a layout in init. labelText, textColor and gravity read and write the inner
 * TextView, while each imageUrl assignment starts a Picasso load into the image. The string
 * setters turn configuration strings into colours and gravity constants. setTemplateType picks
 * which child is visible.
 */
package com.solrarel.advertising.baxterandroid.data.providers.baxternativetemplate

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solrarel.advertising.baxterandroid.R
import com.squareup.picasso.Picasso

class TemplateView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val linkText: TextView
    private val bannerImage: ImageView

    var labelText: CharSequence
        get() = linkText.text
        set(value) { linkText.text = value }

    var textColor: Int
        get() = linkText.textColors.defaultColor
        set(value) { linkText.setTextColor(value) }

    var gravity: Int
        get() = linkText.gravity
        set(value) { linkText.gravity = value }

    var imageUrl: String? = null
        set(value) {
            // Each assignment starts a new load, even when the URL is unchanged.
            Picasso.get().load(value).into(bannerImage)
            field = value
        }

    fun setBackgroundColor(value: String) {
        try {
            // Accepts forms such as "#RRGGBB", "#AARRGGBB" or a colour name. A bad string throws
            // IllegalArgumentException and leaves the current background as it was.
            setBackgroundColor(Color.parseColor(value))
        } catch (e: IllegalArgumentException) {
            // invalid colour strings are ignored
        }
    }

    fun setTextColor(value: String) {
        try {
            textColor = Color.parseColor(value)
        } catch (e: IllegalArgumentException) {
            // invalid colour strings are ignored
        }
    }

    fun setGravity(value: String) {
        // Matching is exact, so "Left" or "" falls back to Gravity.LEFT.
        gravity = when (value) {
            "left" -> Gravity.LEFT
            "right" -> Gravity.RIGHT
            "center" -> Gravity.CENTER
            else -> Gravity.LEFT
        }
    }

    fun setTemplateType(templateType: TemplateType) {
        // For LINK only the text shows, for BANNER only the image shows, and any other type hides
        // both.
        linkText.visibility = if (templateType == TemplateType.LINK) View.VISIBLE else View.GONE
        bannerImage.visibility = if (templateType == TemplateType.BANNER) View.VISIBLE else View.GONE

    }

    init {

        val outValue = TypedValue()
        // Resolves the theme's selectableItemBackground so the whole view shows standard touch
        // feedback as its foreground.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        foreground = ContextCompat.getDrawable(context, outValue.resourceId)

        // Must run before findViewById, because the children exist only after inflation.
        inflate(context, R.layout.baxter_native_template_view, this)

        linkText = findViewById(R.id.adTextLink)
        bannerImage = findViewById(R.id.adImageBanner)
    }

}
