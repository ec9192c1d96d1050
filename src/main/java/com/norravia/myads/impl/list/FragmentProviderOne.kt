/*
 * Wraps a fixed fragment as a no-argument function that always returns that same instance.
 */
package com.norravia.myads.impl.list

import androidx.fragment.app.Fragment

class FragmentProviderOne(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
