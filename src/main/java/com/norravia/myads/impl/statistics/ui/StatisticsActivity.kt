/*
 * Shows the ad statistics screen: Compose draws the state held by StatisticsViewModel and sends UI
 * events back to it. A second collector on the same state flow turns one-shot chart events into
 * navigation calls, and after each such call it sends ChartOpened to the view model. The start
 * helper launches the screen with the ad id as an intent extra.
 */
package com.norravia.myads.impl.statistics.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.design.core.compose.withDesignTheme
import com.norravia.design.utils.rememberViewInteropNestedScrollConnection
import com.norravia.myads.impl.statistics.StatisticsEvent
import com.norravia.myads.impl.statistics.StatisticsComponent
import com.norravia.myads.impl.statistics.StatisticsState
import com.norravia.myads.impl.statistics.StatisticsViewModel
import databinding.ActivityStatisticsBinding
import javax.inject.Inject

class StatisticsActivity : StatisticsActivityBase() {
    /**
     * The binding is created on first access, which happens in onCreate through setContentView.
     * NONE skips synchronization, so the binding must only be touched from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityStatisticsBinding.inflate(layoutInflater)
    }

    private val viewModel: StatisticsViewModel by viewModels()

    /**
     * Because this is lateinit, it must be injected before the state collector meets a chart
     * event, or the navigation call throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var navigation: StatisticsComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.content.withDesignTheme {
            val modifier = Modifier
                .fillMaxWidth()
                .nestedScroll(rememberViewInteropNestedScrollConnection())
            // Collection stops while the activity is below STARTED. The State object itself is
            // passed down, so AdStatistics reads the value where it uses it.
            val state = viewModel.state.collectAsStateWithLifecycle()
            AdStatistics(
                statisticsState = state,
                onEvent = viewModel::onUiEvent,
                modifier = modifier,
            )
        }

        // The safe cast and let skip non-Success states and any Success that carries no event.
        collectLatestLifecycleFlow(viewModel.state) { state ->
            (state as? StatisticsState.Success)?.event?.let { chartEvent ->
                when (chartEvent) {
                    is StatisticsState.Success.ChartEvent.ChartPageSelectedWithValue -> {
                        navigation.promoteAd(
                            adId = chartEvent.index,
                            adPrice = chartEvent.value,
                        )
                    }
                    is StatisticsState.Success.ChartEvent.ChartPageSelected -> {
                        navigation.openChat(
                            adId = chartEvent.index,
                        )
                    }
                }
                // This runs after either navigation call, once for each handled event.
                viewModel.onUiEvent(StatisticsEvent.ChartOpened)
            }
        }
    }

    companion object {
        private const val EXTRA_AD_ID = "extra_ad_id"

        fun start(context: Context, adId: Int) {
            val intent = Intent(context, StatisticsActivity::class.java)
            intent.putExtra(EXTRA_AD_ID, adId)
            context.startActivity(intent)
        }
    }
}
