/*
 * Hosts the orders screen. On creation it shows the navigation graph inside the auto theme,
 * passing the launch intent's transaction type and any injected providers that are present.
 */
package com.norravia.delivery.orders

import android.os.Bundle
import androidx.activity.compose.setContent
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.useraccounts.dac7.Dac7ComposableContent
import dagger.hilt.android.AndroidEntryPoint
import base.BaseActivity
import delivery.dopNavGraph
import java.util.Optional
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kyc.KycWidgetProvider
import util.orNull

@AndroidEntryPoint
class OrdersActivity : BaseActivity() {

    @Inject
    lateinit var dac7BannerProvider: Optional<Dac7ComposableContent>

    @Inject
    lateinit var kycWidgetProvider: Optional<KycWidgetProvider>

    /**
     * Read once on first use and null when the intent lacks this extra. NONE skips locking, so it
     * must be read from a single thread.
     */
    private val transactionType: String? by lazy(LazyThreadSafetyMode.NONE) {
        intent.getStringExtra("transaction_type")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            OlxThemeAuto {
                // Providers that are absent are passed as null.
                dopNavGraph(
                    transactionType,
                    dac7BannerProvider.orNull(),
                    kycWidgetProvider.orNull()
                )
            }
        }
    }
}
