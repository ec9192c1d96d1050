/*
 * Shows formatted ad costs in a modal bottom sheet inside an edge-to-edge window with a
 * transparent status bar. The costs arrive as a serializable extra under the key that
 * FormattedAdCostsContract writes. The activity finishes itself when the sheet reports that it is
 * done.
 */
package com.norravia.ad.quanoto.ui.breakdown

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import com.norravia.delivery.checkout.FormattedAdCosts
import com.norravia.design.components.OlxSystemUi
import com.norravia.design.components.StandaloneModalBottomSheet
import com.norravia.design.core.compose.OlxThemeAuto
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AdDeliveryPriceBreakdownActivity : HiltAdDeliveryPriceBreakdownActivity() {
    /**
     * The extra is read again on every access. A missing or wrongly typed extra throws
     * IllegalArgumentException, and that happens while the sheet content is being composed.
     */
    private val formattedAdCosts: FormattedAdCosts
        get() =
            (intent?.getSerializableExtra("formattedAdCosts") as? FormattedAdCosts)
                ?: throw IllegalArgumentException("Required value was null.")

    @OptIn(ExperimentalFoundationApi::class)
    @ExperimentalMaterialApi
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero animation ids turn off the window transition, so only the sheet's own animation is
        // seen.
        overridePendingTransition(0, 0)
        // The window draws behind the system bars, so the sheet content pads itself for the
        // navigation and status bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            OlxThemeAuto {
                OlxSystemUi(statusBarColor = Color.Transparent)
                StandaloneModalBottomSheet(
                    onFinish = ::finish,
                    sheetContent = {
                        adDeliveryPriceBreakdownContent(
                            onClose = it,
                            modifier =
                                Modifier.navigationBarsPadding().statusBarsPadding(),
                            costs = formattedAdCosts,
                        )
                    },
                )
            }
        }
    }
}
