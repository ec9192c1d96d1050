/*
 * Shows delivery prices for one ad inside a fragment. The ad travels in the argument bundle that
 * newInstance builds. The Compose content gets the view model, collects its price state and
 * renders AdDeliveryPrices with it. Costs from each Loaded state go to the listener given through
 * setOnCostsLoaded, and breakdown clicks become onPriceClick calls with the ad. onPriceClick is
 * read when the content composes.
 */
package com.norravia.ad.ui.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.norravia.common.data.openapi.Ad
import com.norravia.design.core.compose.OlxThemeAuto
import androidx.hilt.navigation.compose.hiltViewModel
import com.norravia.delivery.checkout.FormattedAdCosts
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AdDeliveryPricesFragment : Fragment() {

    companion object {
        private const val EXTRA_AD = "ad"

        @JvmStatic
        fun newInstance(
            ad: Ad
        ): AdDeliveryPricesFragment {
            val fragment = AdDeliveryPricesFragment()
            fragment.arguments = bundleOf(
                EXTRA_AD to ad,
            )
            return fragment
        }
    }

    /**
     * The ad is read from the arguments on every access. A fragment made without newInstance, or
     * with no ad under this key, throws here.
     */
    private val ad: Ad
        get() = requireNotNull(requireArguments().getParcelable<Ad>(EXTRA_AD))

    var onPriceClick: ((Ad) -> Unit)? = null
        set(value) {
            field = value
        }

    var expandedState: MutableState<Boolean> = mutableStateOf(false)

    /** Told the ad's costs each time the widget has loaded them (the ad page keeps them). */
    private var onCostsLoaded: ((FormattedAdCosts) -> Unit)? = null

    fun setOnCostsLoaded(listener: (FormattedAdCosts) -> Unit) {
        onCostsLoaded = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                OlxThemeAuto {
                    val viewModel = hiltViewModel<AdDeliveryPricesViewModelImpl>()
                    val prices = viewModel.prices.collectAsState().value
                    // The effect restarts whenever the collected state changes. Only a Loaded
                    // state reaches the listener, so Loading and Failed are ignored.
                    LaunchedEffect(prices) {
                        if (prices is PricesState.Loaded) onCostsLoaded?.invoke(prices.costs)
                    }
                    // A null onPriceClick gives no breakdown handler. Otherwise the handler
                    // ignores the DeliveryCosts argument and always passes this fragment's ad.
                    AdDeliveryPrices(
                        ad= ad,
                        onBreakdownClick = onPriceClick?.let { click -> { _: DeliveryCosts -> click(ad) } },
                        isCustomStyle = false,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 20.dp),
                        viewModel = viewModel,
                    )
                }
            }
        }
}
