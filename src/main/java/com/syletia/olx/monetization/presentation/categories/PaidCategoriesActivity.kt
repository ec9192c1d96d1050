package com.syletia.olx.monetization.presentation.categories

import android.app.Activity
import android.os.Bundle
import app.invoice.binding.AppBarBinding
import app.navigation.IntentFactory
import com.fixeads.olxportugal.R
import com.norravia.common.util.DeliveryTracker
import com.norravia.common.util.TrackingHelperParameters
import core.util.ExperimentHelper
import javax.inject.Inject

/**
 * The paid categories screen, where a package is bought (written from its base,
 * BasePaidCategoriesActivity, its members injector and the packages screen's calls): the app bar
 * titled "Select category" over its content: the paid categories list (CategoriesFragment), or,
 * for a packet to buy again, that packet's variants (VariantsFragment, or OfferingsFragment in
 * experiment EDU2R-6296, as CategoriesFragment's buy again opens them; while they are not in the
 * build, the categories list).
 */
class PaidCategoriesActivity : BasePaidCategoriesActivity() {

    @Inject
    lateinit var experimentHelper: ExperimentHelper

    @Inject
    lateinit var tracker: DeliveryTracker

    @Inject
    lateinit var trackingHelperParameters: TrackingHelperParameters

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.paid_categories)
        appBarBinding = AppBarBinding.bind(findViewById(R.id.appBar))
        setSelectedCategory(getString(R.string.select_category))
        if (savedInstanceState == null) {
            val touchPointButton = intent.getStringExtra(TOUCH_POINT_BUTTON)
            val packetIds = listOfNotNull(intent.getStringExtra(PACKET_ID), intent.getStringExtra(MEGA_PACKAGE_ID))
            val offerings = experimentHelper.isBlank("EDU2R-6296")
            val packetFragment = packetIds.takeIf { it.isNotEmpty() }?.let {
                if (offerings) {
                    promoteFragment(
                        OFFERINGS_FRAGMENT, "packet_ids" to it, "zone_id" to intent.getStringExtra(ZONE_ID),
                        "touch_point_button" to touchPointButton, "preferred_product_id" to intent.getStringExtra(PREFERRED_PRODUCT_ID),
                    )
                } else {
                    promoteFragment(VARIANTS_FRAGMENT, "packet_ids" to it, "zone_id" to intent.getStringExtra(ZONE_ID), "touch_point_button" to touchPointButton)
                }
            }
            supportFragmentManager.beginTransaction().apply {
                if (packetFragment != null) {
                    replace(if (offerings) R.id.composableContent else R.id.content, packetFragment)
                } else {
                    replace(R.id.content, CategoriesFragment.newInstance(touchPointButton))
                }
            }.commit()
        }
    }

    companion object {
        const val TOUCH_POINT_BUTTON = "touch_point_button"
        const val PACKET_ID = "packet_id"
        const val MEGA_PACKAGE_ID = "mega_package_id"
        const val ZONE_ID = "zone_id"
        const val PREFERRED_PRODUCT_ID = "preferred_product_id"

        /** Opens the categories from [touchPointButton], the button the user came from (tracked). */
        fun start(activity: Activity, touchPointButton: String?) {
            activity.startActivity(IntentFactory.createPaidCategoriesIntent(activity).putExtra(TOUCH_POINT_BUTTON, touchPointButton))
        }

        /** Opens the purchase of the same packet again, in its mega package and zone. */
        fun startForPackage(activity: Activity, packetId: String, megaPackageId: String?, zoneId: String?, preferredProductId: String?) {
            activity.startActivity(
                IntentFactory.createPaidCategoriesIntent(activity)
                    .putExtra(PACKET_ID, packetId)
                    .putExtra(MEGA_PACKAGE_ID, megaPackageId)
                    .putExtra(ZONE_ID, zoneId)
                    .putExtra(PREFERRED_PRODUCT_ID, preferredProductId)
            )
        }
    }
}
