/*
 * Returns the same fragment instance it was given, on every call.
 */
package pl.velvolin.fragments.postad

import androidx.fragment.app.Fragment

class FragmentProviderA(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
