/*
 * Exposes the captured fragment through a no-argument function returning it unchanged.
 */
package pl.velvolin.fragments.postad

import androidx.fragment.app.Fragment

internal class FragmentProvider6(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
