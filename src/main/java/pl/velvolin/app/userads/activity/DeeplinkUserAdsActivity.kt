/*
 * Loads a deeplinked user profile and sends the user on to the matching user-ads screen. The view
 * model's state flow drives two things: the Compose content, which shows a spinner while loading
 * and a retry error on failure, and a lifecycle-bound collector. Once the state is Loaded, that
 * collector starts the business or the regular user-ads activity and finishes this one.
 */
package pl.velvolin.app.userads.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.design.components.ProgressIndicator
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.ui.view.OlxErrorGeneric
import kotlinx.coroutines.flow.filterIsInstance
import app.navigation.IntentFactory
import pl.velvolin.app.userads.domain.DeeplinkUserAdsViewModel
import app.ui.OlxError

class DeeplinkUserAdsActivity : DeeplinkUserAdsActivityBase() {

    private val viewModel: DeeplinkUserAdsViewModel by viewModels()

    private fun observeEvents() = with(viewModel) {
        // Only Loaded states pass the filter, so Loading and Failed are handled by the Compose
        // content alone.
        collectLatestLifecycleFlow(state.filterIsInstance<DeeplinkUserAdsViewModel.ProfileState.Loaded>()) {
            it.userProfile.run {
                startActivity(
                    if (it.userProfile.hasBusinessData()) {
                        IntentFactory.createBusinessUserAdsIntent(
                            this@DeeplinkUserAdsActivity,
                            id,
                            it.userProfile.uuid,
                        )
                    } else {
                        IntentFactory.createUserAdsIntent(
                            this@DeeplinkUserAdsActivity,
                            id,
                            it.userProfile.uuid,
                        )
                    }
                )
                // Finishing takes this routing screen off the back stack, so going back from user
                // ads does not return here.
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            OlxThemeAuto {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    val stateHandle: DeeplinkUserAdsViewModel.ProfileState by viewModel.state.collectAsStateWithLifecycle()

                    // Loaded draws nothing because observeEvents handles its navigation, and the
                    // retry button calls fetchProfile again.
                    when (stateHandle) {
                        is DeeplinkUserAdsViewModel.ProfileState.Loaded -> Unit

                        is DeeplinkUserAdsViewModel.ProfileState.Failed -> OlxError(
                            error = OlxErrorGeneric(onButtonClick = { viewModel.fetchProfile() }),
                        )

                        DeeplinkUserAdsViewModel.ProfileState.Loading -> ProgressIndicator()
                    }
                }
            }
        }
        observeEvents()
    }
}
