/*
 * Forwards an ad to the fragment's closeAdIfEligible and hands its Boolean result back to the
 * caller unchanged.
 */
package com.norravia.myads.impl.list

import com.norravia.myads.impl.model.MyAdModel

class MyAdsDeliveryTagFunction(private val fragment: MyAdsListFragment) : (MyAdModel) -> Boolean {
    override fun invoke(p1: MyAdModel): Boolean {
        return fragment.closeAdIfEligible(p1)
    }
}
