/*
 * Lets callers open an ad's chat by forwarding the ad to the fragment's openChat.
 */
package com.norravia.myads.impl.list

import com.norravia.myads.impl.model.MyAdModel

class MyAdsOpenChatFunction(private val fragment: MyAdsListFragment) : (MyAdModel) -> Unit {
    override fun invoke(p1: MyAdModel) {
        fragment.openChat(p1)
    }
}
