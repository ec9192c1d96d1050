/*
 * Base pager adapter whose page keys are the page views themselves; subclasses build each view in
 * createView, and views are added to and removed from the container as pages come and go.
 */
package photos

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

abstract class ViewCachePagerAdapter(protected val context: Context) : PagerAdapter() {

    private val viewCache = SparseArray<View?>()

    override fun isViewFromObject(view: View, any: Any) =
            view == any

    /**
     * Returning POSITION_NONE makes ViewPager drop and recreate every page on
     * notifyDataSetChanged.
     */
    override fun getItemPosition(any: Any): Int = PagerAdapter.POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = createView(context, container, position)
        viewCache.put(position, view)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        viewCache.remove(position)
        container.removeView(any as View)
    }

    abstract fun createView(context: Context, container: ViewGroup, position: Int): View
}
