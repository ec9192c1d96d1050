package com.syletia.olx.monetization.presentation.promote

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.invoice.binding.AppBarBinding
import com.fixeads.olxportugal.R
import com.norravia.common.util.DeliveryTracker
import com.norravia.common.util.TrackingHelperParameters
import core.util.ExperimentHelper

/*
 * The promote-an-ad screen, written from its Hilt base (PromoteActivityHiltBase), its
 * field injector and its callers (the edit success screen, the ad actions, the extend confirmation, the
 * ad statistics): the app bar over the ad's VAS choice (VasesFragment, for the ad id, the product to
 * preselect and the flow it came from).
 */
class PromoteAdActivity : PromoteActivityHiltBase() {

    lateinit var experimentHelper: ExperimentHelper

    lateinit var trackingHelper: DeliveryTracker

    lateinit var trackingHelperParameters: TrackingHelperParameters

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.paid_categories)
        appBarBinding = AppBarBinding.bind(findViewById(R.id.appBar))
        setSelectedCategory(getString(R.string.multipay_promote_ad_title))
        val adId = intent.getIntExtra(AD_ID, 0)
        val source = intent.getStringExtra(SOURCE)
        trackingHelperParameters.adId = adId.toString()
        trackingHelperParameters.vasFlow = source
        if (savedInstanceState == null) {
            val vases = VasesFragment.newInstance(adId = adId, productPreselection = intent.getStringExtra(PRODUCT_NAME), vasFlow = source)
            supportFragmentManager.beginTransaction()
                .replace(R.id.content, vases)
                .commit()
        }
    }

    companion object {
        private const val AD_ID = "adId"
        private const val CATEGORY_ID = "categoryId"
        private const val MOBILE = "mobile"
        private const val PRODUCT_NAME = "productName"
        private const val SOURCE = "source"

        fun start(
            context: Context,
            adId: Int,
            categoryId: Int? = null,
            mobile: Boolean = false,
            source: String?,
            productName: String? = null,
        ) {
            context.startActivity(
                Intent(context, PromoteAdActivity::class.java)
                    .putExtra(AD_ID, adId)
                    .putExtra(CATEGORY_ID, categoryId)
                    .putExtra(MOBILE, mobile)
                    .putExtra(SOURCE, source)
                    .putExtra(PRODUCT_NAME, productName)
            )
        }
    }
}
