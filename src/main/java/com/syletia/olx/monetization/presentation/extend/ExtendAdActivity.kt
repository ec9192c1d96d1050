/*
 * Hosts the ad extension screen. It reads the ad id and source from its launch intent and writes
 * them into the shared tracking parameters on every creation. Only on a fresh start does it put
 * ExtendFragment for that ad into the composable content area, so a recreated screen keeps its
 * restored fragment. The companion's start() builds the intent that onCreate reads back.
 */
package com.syletia.olx.monetization.presentation.extend

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.invoice.binding.AppBarBinding
import com.fixeads.olxportugal.R
import com.norravia.common.util.DeliveryTracker
import com.norravia.common.util.TrackingHelperParameters

/**
 * Extending an ad, written from its base (ExtendAdActivityBase), its injections
 * and its caller (my ads' Extend through FragmentAdActions): the app bar over ExtendFragment for the ad.
 */
class ExtendAdActivity : ExtendAdActivityBase() {

    lateinit var trackingHelper: DeliveryTracker

    lateinit var trackingParameters: TrackingHelperParameters

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.paid_categories)
        appBarBinding = AppBarBinding.bind(findViewById(R.id.appBar))
        // A missing ad id reads as 0, and that 0 then goes to tracking as "0" and to the fragment.
        val adId = intent.getIntExtra(AD_ID, 0)
        trackingParameters.adId = adId.toString()
        trackingParameters.vasFlow = intent.getStringExtra(SOURCE)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.composableContent, ExtendFragment.newInstance(adId, null))
                .commit()
        }
    }

    companion object {
        private const val AD_ID = "ad_id"
        private const val SOURCE = "source"

        fun start(context: Context, adId: Int, source: String?) {
            context.startActivity(Intent(context, ExtendAdActivity::class.java).putExtra(AD_ID, adId).putExtra(SOURCE, source))
        }
    }
}
