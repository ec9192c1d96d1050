/*
 * Runs the fragment's on-create side work: start passes session tokens built from the fragment's
 * session context to an external call, and onResult may launch the intro.
 */
package com.norravia.myads.impl.list

import contracts.IntroContract
import session.ContextSessionTokens

class MyAdsListFragmentOnCreateCollector(private val fragment: MyAdsListFragment) {

    fun start() {
        android.support.v4.media.session.b_2.a(ContextSessionTokens.fromContext(fragment.getSessionContext()))
    }

    fun onResult(shouldShowIntro: Boolean) {
        // Only a true result launches the intro, passing true and the "my_ads" tag, and a false
        // result does nothing.
        if (shouldShowIntro) {
            fragment.introLauncher.launch(IntroContract.IntroParams(true, "my_ads"))
        }
    }

}
