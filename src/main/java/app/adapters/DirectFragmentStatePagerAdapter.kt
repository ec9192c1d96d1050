/*
 * Wraps the state pager adapter so callers can look up the live fragment for a page: each fragment
 * the pager creates or restores is recorded by its position, and the record is removed when the
 * pager destroys that page.
 */
package app.adapters

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Allows to obtain fragments by position
 */

abstract class DirectFragmentStatePagerAdapter(fm: FragmentManager) : BaseStatePagerAdapter(fm) {
    val fragments = SparseArray<Fragment>()

    /**
     * Returns null when the page at this position is not currently instantiated.
     */
    fun getFragment(position: Int): Fragment? {
        return fragments[position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Fragment {
        val item = super.instantiateItem(container, position) as Fragment
        fragments.put(position, item)
        return item
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, item)
    }
}
