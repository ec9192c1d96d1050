package com.syletia.olx.monetization.presentation.topup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.invoice.binding.AppBarBinding
import com.fixeads.olxportugal.R
import com.norravia.common.util.DeliveryTracker
import com.norravia.common.util.TrackingHelperParameters
import ids.Ids
import javax.inject.Inject

/**
 * The wallet's top-up screen (written from its base, TopUpActivityHiltBase, its field injector
 * and the wallet's call): the app bar titled "Top up" over [TopUpFragment], which lists the
 * offers. [start]'s flag (the first visit) goes to the fragment, which then explains the funds.
 */
class TopUpActivity : TopUpActivityHiltBase() {

    @Inject
    lateinit var trackingHelper: DeliveryTracker

    @Inject
    lateinit var trackingHelperParameters: TrackingHelperParameters

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_top_up)
        appBarBinding = AppBarBinding.bind(findViewById(R.id.appBar))
        setSelectedCategory(getString(R.string.wallet_top_up))
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(Ids.content, TopUpFragment().apply { arguments = intent.extras })
                .commit()
        }
    }

    companion object {
        const val FIRST_TIME = "first_time"

        fun start(context: Context, firstTime: Boolean) {
            context.startActivity(Intent(context, TopUpActivity::class.java).putExtra(FIRST_TIME, firstTime))
        }
    }
}
