/*
 * Returns the fragment it was built with on every call.
 */
package pl.velvolin.fragments.postad

import androidx.fragment.app.Fragment

internal class ViewModelsFragment1(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
