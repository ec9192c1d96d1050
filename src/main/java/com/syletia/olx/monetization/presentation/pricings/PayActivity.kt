package com.syletia.olx.monetization.presentation.pricings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.invoice.binding.AppBarBinding
import com.fixeads.olxportugal.R
import com.norravia.common.util.DeliveryTracker
import com.norravia.common.util.TrackingHelperParameters
import javax.inject.Inject

/**
 * The pay screen's host (written from its base, PayActivityBase, its field injector and its callers:
 * the top-up offers open it by class name with "product_ids" and "source", the ad actions through
 * start()): shows PayFragment for the products, the ad and the zone of its extras.
 */
class PayActivity : PayActivityBase() {

    @Inject
    lateinit var trackingHelper: DeliveryTracker

    @Inject
    lateinit var trackingHelperParameters: TrackingHelperParameters

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.paid_categories)
        appBarBinding = AppBarBinding.bind(findViewById(R.id.appBar))
        val source = intent.getStringExtra(SOURCE)
        if (source != null) trackingHelperParameters.vasFlow = source
        if (savedInstanceState == null) {
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            val productIds = (intent.getSerializableExtra(PRODUCT_IDS) as? List<String>).orEmpty()
            val fragment = PayFragment.newInstance(
                productIds = productIds,
                adId = intent.getIntExtra(AD_ID, 0).takeIf { it != 0 },
                zoneId = intent.getStringExtra(ZONE_ID),
                vasFlow = source,
            )
            supportFragmentManager.beginTransaction().replace(R.id.content, fragment).commit()
        }
    }

    companion object {
        private const val PRODUCT_IDS = "product_ids"
        private const val AD_ID = "ad_id"
        private const val ZONE_ID = "zone_id"
        private const val SOURCE = "source"

        fun start(context: Context, productIds: List<String>, adId: Int? = null, zoneId: String? = null, source: String? = null) {
            context.startActivity(
                Intent(context, PayActivity::class.java)
                    .putExtra(PRODUCT_IDS, ArrayList(productIds))
                    .putExtra(AD_ID, adId ?: 0)
                    .putExtra(ZONE_ID, zoneId)
                    .putExtra(SOURCE, source)
            )
        }
    }
}
