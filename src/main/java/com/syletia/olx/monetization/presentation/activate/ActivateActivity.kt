package com.syletia.olx.monetization.presentation.activate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.invoice.binding.AppBarBinding
import com.fixeads.olxportugal.R
import com.norravia.common.util.DeliveryTracker
import com.norravia.common.util.TrackingHelperParameters

/**
 * Activating an ad, written from its base (BaseActivateActivity), its members
 * injector and its callers (my ads' Activate through FragmentAdActions, the activate deep links by
 * class name with "ad_id"): the app bar over ActivateFragment for the ad.
 */
class ActivateActivity : BaseActivateActivity() {

    lateinit var trackingHelper: DeliveryTracker

    lateinit var trackingHelperParameters: TrackingHelperParameters

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.paid_categories)
        appBarBinding = AppBarBinding.bind(findViewById(R.id.appBar))
        val adId = intent.getIntExtra(AD_ID, 0)
        trackingHelperParameters.adId = adId.toString()
        trackingHelperParameters.vasFlow = intent.getStringExtra(SOURCE)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.composableContent, ActivateFragment.newInstance(adId, null))
                .commit()
        }
    }

    companion object {
        private const val AD_ID = "ad_id"
        private const val SOURCE = "source"

        fun start(context: Context, adId: Int, source: String?) {
            context.startActivity(Intent(context, ActivateActivity::class.java).putExtra(AD_ID, adId).putExtra(SOURCE, source))
        }
    }
}
