/*
 * Gives a ViewPager one page per feature description, built in code as a vertical layout with the
 * label above the description. The pager reads getCount, calls instantiateItem to build and attach
 * a page, and calls destroyItem to detach it; each page view is its own key, so isViewFromObject
 * is an identity check.
 */
package monetization.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.norravia.common.util.BugTracker
import com.syletia.olx.monetization.domain.model.FeatureDescription

/**
 * The features sheet's pages (written from FeaturesBottomSheet, its caller): one page per feature,
 * its label over its description.
 */
class FeaturesPagerAdapter(
    private val context: Context,
    private val features: List<FeatureDescription>,
    private val bugTracker: BugTracker,
) : PagerAdapter() {

    override fun getCount(): Int = features.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val feature = features[position]
        // 16dp in pixels: at density 2.0 this is 32px, and the description's top gap is half that,
        // 16px.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val page = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply {
                text = feature.label
                textSize = 18f
            })
            addView(TextView(context).apply {
                text = feature.description
                setPadding(0, padding / 2, 0, 0)
            })
        }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // obj is the view instantiateItem returned, so the cast holds.
        container.removeView(obj as View)
    }
}
