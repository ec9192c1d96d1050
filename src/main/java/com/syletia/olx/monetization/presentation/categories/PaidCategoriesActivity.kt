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
 * titled "Select category" over its content. The categories list itself, CategoriesFragment, is
 * not in the build yet, so the content stays empty.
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
