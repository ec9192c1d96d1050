/*
 * Delegates each ad to the fragment's closeAdIfEligible and passes back the Boolean that the
 * fragment returns.
 */
package com.norravia.myads.impl.list

import com.norravia.myads.impl.model.MyAdModel

class MyAdsExperimentDeliveryTagFunction(private val fragment: MyAdsListFragment) : (MyAdModel) -> Boolean {
    override fun invoke(p1: MyAdModel): Boolean {
        return fragment.closeAdIfEligible(p1)
    }
}
