/*
 * Wraps FragmentMyAdsBinding.bind as a stateless function value that turns an already inflated
 * view into its binding.
 */
package com.norravia.myads.impl.list

import android.view.View
import com.norravia.myads.impl.databinding.FragmentMyAdsBinding

object MyAdsBindingFunction : (View) -> FragmentMyAdsBinding {
    override fun invoke(p1: View): FragmentMyAdsBinding {
        return FragmentMyAdsBinding.bind(p1)
    }
}
