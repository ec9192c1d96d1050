/*
 * Shows one type of the signed-in user's ads list: signed-out users go to login, otherwise the
 * intent extra picks the type, which sets the title, a tracking event and the fragment.
 */
package com.norravia.myads.impl.list

import android.os.Bundle
import com.norravia.common.util.Tracker2
import com.norravia.myads.impl.MyAdListType
import javax.inject.Inject
import app.navigation.IntentFactory
import core.util.UserSession
import tracking.brTranspose
import tracking.event

class MyAdsListActivity : BaseMyAdsListActivity() {

    companion object

    @Inject lateinit var tracker: Tracker2
    @Inject lateinit var userSession: UserSession

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Signed-out users are sent to the login screen instead of the list
        if (!userSession.isLoggedIn()) {
            startActivity(IntentFactory.createLoginIntent(this))
            finish()
            return
        }

        // Whenever fromKey yields null, the list falls back to Active.
        val myListType: MyAdListType = intent?.getStringExtra("my_ad_list_type").let {
            MyAdListType.fromKey(it) ?: MyAdListType.Active
        }

        supportActionBar?.setTitle(myListType.titleRes)

        // Only on first creation; after recreation the fragment manager restores the fragment, so
        // adding and tracking again would duplicate them.
        if (savedInstanceState == null) {
            tracker.track("my_ads") {
                event(myListType.brTranspose())
            }
            supportFragmentManager.beginTransaction()
                .add(
                    getContentFrame().id,
                    MyAdsListFragment.newInstance(myListType)
                ).commit()
        }
    }
}
