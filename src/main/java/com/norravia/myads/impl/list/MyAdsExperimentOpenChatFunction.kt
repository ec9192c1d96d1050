/*
 * Forwards an ad to the fragment's openChat, so callers need only a function value rather than the
 * fragment type.
 */
package com.norravia.myads.impl.list

import com.norravia.myads.impl.model.MyAdModel

class MyAdsExperimentOpenChatFunction(private val fragment: MyAdsListFragment) : (MyAdModel) -> Unit {
    override fun invoke(p1: MyAdModel) {
        fragment.openChat(p1)
    }
}
