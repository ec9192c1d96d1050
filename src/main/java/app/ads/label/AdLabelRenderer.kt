/*
 * Wraps an ad view in a LinearLayout with a label above, beside or below it. wrapWithLabel
 * resolves which label to show, binds it to an AdLabelView using the current night-mode setting,
 * and attaches a link-opening click handler when the label has a link. buildLabelLayout then reads
 * the bound label back from that view, so bind must run before it. The label's position and
 * alignment strings pick orientation, gravity, child order and which side gets the margin.
 */
package app.ads.label

import adlabel.AdLabelView
import adlabel.OnAdLabelClickListener
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.solrarel.advertising.baxterandroid.R
import com.solrarel.advertising.baxterandroid.common.BaxterLogger
import com.solrarel.advertising.baxterandroid.data.config.AdLabel
import com.solrarel.advertising.baxterandroid.ui.BaxterAdView
import android.content.Intent

/**
 * Interface for rendering ad labels
 */
interface AdLabelRenderer {
    fun showLabel(context: Context, view: BaxterAdView, adLabel: AdLabel?)
    fun getAdUnitId(): String
    fun destroy()

    object AdLabelLayouts {
        // Returns a LinearLayout holding the label and adManagerAdView; the adLabelRenderer
        // argument is passed through but not read here.
        fun wrapWithLabel(
            adLabelRenderer: AdLabelRenderer,
            adManagerAdView: View,
            adLabel: AdLabel?,
            context: Context
        ): View {
            val isDarkMode = isDarkModeEnabled(context)
            // A null label, or one whose text is null, is replaced by the default label carrying
            // the localized default text, so a label with a null text never reaches the view.
            val currentAdLabel = adLabel?.takeIf { it.text != null }
                ?: AdLabel.defaultLabel().copy(text = context.resources.getString(R.string.adlabel_default_value))
            currentAdLabel.text?.let { labelText ->
                val adLabelView = AdLabelView(context)
                adLabelView.bind(currentAdLabel, isDarkMode)
                // A click handler is attached only when the label has a link; with no link the
                // label is shown but does nothing on tap.
                currentAdLabel.link?.let { webViewUrl ->
                    adLabelView.setOnLabelClickListener(object : OnAdLabelClickListener {
                        override fun onLabelClick() {
                            runCatching {
                                // FLAG_ACTIVITY_NEW_TASK lets the link start from a context that
                                // is not an Activity; runCatching turns a failure such as no app
                                // able to open the URI into a warning log instead of a crash.
                                context.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW
                                    ).setData(Uri.parse(webViewUrl))
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                )
                            }.onFailure { throwable ->
                                BaxterLogger
                                    .logWarn("Cannot launch link: ${throwable.message}")
                            }
                            // Runs after every tap, whether or not the link opened.
                            BaxterLogger.logVerbose(labelText)
                        }

                    })
                }
                return buildLabelLayout(adLabelRenderer, context, adLabelView, adManagerAdView)
            }
            return adManagerAdView
        }

        // The label comes before the ad for top positions and center-left, and after it for bottom
        // positions and center-right.
        private fun buildLabelLayout(
            adLabelRenderer: AdLabelRenderer,
            context: Context,
            adLabelView: AdLabelView,
            view: View
        ): LinearLayout {
            val linearLayout = LinearLayout(context)
            linearLayout.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val viewParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Margin is in pixels, truncated from the label's value, for example 4.7 becomes 4,
            // and defaults to 1 when unset.
            val margin = adLabelView.getCurrentAdLabel().margin?.toInt() ?: 1
            val adLabel = adLabelView.getCurrentAdLabel()
            // Matching is exact and case-sensitive; any other pairing, including top-left,
            // center-center or an unknown value, takes the else branch.
            when {
                adLabel.position.equals("top") && adLabel.alignment.equals("center") -> {
                    linearLayout.orientation = LinearLayout.VERTICAL
                    linearLayout.gravity = Gravity.CENTER
                    layoutParams.setMargins(0, 0, 0, margin)
                    linearLayout.addView(adLabelView, layoutParams)
                    linearLayout.addView(view, viewParams)
                }

                adLabel.position.equals("top") && adLabel.alignment.equals("right") -> {
                    linearLayout.orientation = LinearLayout.VERTICAL
                    linearLayout.gravity = Gravity.END
                    layoutParams.setMargins(0, 0, 0, margin)
                    linearLayout.addView(adLabelView, layoutParams)
                    linearLayout.addView(view, viewParams)
                }

                // Center positions lay out side by side and set no margin between label and ad.
                adLabel.position.equals("center") && adLabel.alignment.equals("left") -> {
                    linearLayout.orientation = LinearLayout.HORIZONTAL
                    linearLayout.gravity = Gravity.START
                    linearLayout.addView(adLabelView, layoutParams)
                    linearLayout.addView(view, viewParams)
                }

                // The ad is added first so the label sits at its right.
                adLabel.position.equals("center") && adLabel.alignment.equals("right") -> {
                    linearLayout.orientation = LinearLayout.HORIZONTAL
                    linearLayout.gravity = Gravity.END
                    linearLayout.addView(view, viewParams)
                    linearLayout.addView(adLabelView, layoutParams)
                }

                // Bottom positions put the margin on the label's top edge, separating it from the
                // ad above.
                adLabel.position.equals("bottom") && adLabel.alignment.equals("left") -> {
                    linearLayout.orientation = LinearLayout.VERTICAL
                    linearLayout.gravity = Gravity.START
                    layoutParams.setMargins(0, margin, 0, 0)
                    linearLayout.addView(view, viewParams)
                    linearLayout.addView(adLabelView, layoutParams)
                }

                adLabel.position.equals("bottom") && adLabel.alignment.equals("center") -> {
                    linearLayout.orientation = LinearLayout.VERTICAL
                    linearLayout.gravity = Gravity.CENTER
                    layoutParams.setMargins(0, margin, 0, 0)
                    linearLayout.addView(view, viewParams)
                    linearLayout.addView(adLabelView, layoutParams)
                }

                adLabel.position.equals("bottom") && adLabel.alignment.equals("right") -> {
                    linearLayout.orientation = LinearLayout.VERTICAL
                    linearLayout.gravity = Gravity.END
                    layoutParams.setMargins(0, margin, 0, 0)
                    linearLayout.addView(view, viewParams)
                    linearLayout.addView(adLabelView, layoutParams)
                }

                else -> {
                    linearLayout.orientation = LinearLayout.VERTICAL
                    linearLayout.gravity = Gravity.START
                    layoutParams.setMargins(0, 0, 0, margin)
                    linearLayout.addView(adLabelView, layoutParams)
                    linearLayout.addView(view, viewParams)
                }
            }
            return linearLayout
        }

        // Masks uiMode to its night bits; if resources or configuration is null the comparison
        // fails and light mode is used.
        private fun isDarkModeEnabled(context: Context): Boolean {
            return context.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
        }

    }
}
