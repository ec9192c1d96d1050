/*
 * Returns the same captured fragment on every call, so code that expects a fragment supplier can
 * receive it.
 */
package com.norravia.myads.impl.list

import androidx.fragment.app.Fragment

class ViewModelFragmentProvider(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
