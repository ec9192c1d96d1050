/*
 * Hosts the shop screen in Compose and handles the screen's phone tap by showing a contact dialog
 * for the given numbers. The toolbar's up arrow closes the activity, and cleanup runs when it is
 * destroyed.
 */
package com.norravia.listing.shops

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.compose.setContent
import com.norravia.ad.phone.ContactDialogFragment
import com.norravia.ad.phone.ContactDialogTrackingNames
import com.norravia.common.util.ActivityCleanup
import com.norravia.listing.shops.ui.ShopScreen
import core.util.ExperimentHelper

class BusinessUserAdsActivity : Hilt_BusinessUserAdsActivity() {
    lateinit var trackingService: ExperimentHelper

    /**
     * Adds the contact dialog under the tag "ContactDialogFragment". It passes the phone list and
     * the tracking names for the first step and for the call or SMS second step.
     */
    private fun onCallButtonClick(phones: List<String>) {
        supportFragmentManager
            .beginTransaction()
            .add(
                ContactDialogFragment.newInstance(
                    ContactDialogFragment.Params(phones),
                    ContactDialogTrackingNames(
                        click1 = "olx_shop_seller_reply_phone_1step",
                        click2Call = "olx_shop_seller_reply_phone_2step_call",
                        click2Sms = "olx_shop_seller_reply_phone_2step_sms"
                    )
                ),
                "ContactDialogFragment"
            )
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ShopScreen(onPhoneClick = ::onCallButtonClick)
        }
    }

    override fun onDestroy() {
        // Cleanup runs before super.onDestroy(), so it acts while the activity's own teardown has
        // not yet started.
        ActivityCleanup().release(this)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Only the up arrow is handled here; every other item falls through to the default
            // handling.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
