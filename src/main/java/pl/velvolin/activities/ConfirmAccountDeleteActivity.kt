/*
 * Runs an account deletion and shows its progress with Compose, swapping between loading, success
 * and error screens as the view model's UI state changes. The deletion and a tracking event start
 * only on the first creation, not after the activity is recreated. On error, retry calls
 * deleteAccount again. On success, Done opens the home screen and closes this activity.
 */
package pl.velvolin.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.ui.res.stringResource
import com.norravia.common.util.Tracker2
import com.norravia.design.core.compose.OlxThemeAuto
import javax.inject.Inject
import app.navigation.IntentFactory
import pl.velvolin.activities.account.AccountErrorScreen
import pl.velvolin.activities.account.AccountLoadingScreen
import pl.velvolin.activities.account.AccountSuccessScreen
import pl.velvolin.activities.account.ConfirmAccountDeleteViewModel
import resources.StringRes

class ConfirmAccountDeleteActivity : ConfirmAccountDeleteActivityBase() {

    companion object {
        private const val PARAM_HASH = "hash"

        /**
         * Puts the hash in the intent under the "hash" key. FLAG_ACTIVITY_CLEAR_TOP means that if
         * this activity is already in the task, the activities above it are cleared instead of
         * another copy being stacked.
         */
        fun start(context: Context, hash: String) {
            val intent = Intent(context, ConfirmAccountDeleteActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra(PARAM_HASH, hash)
            }
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var tracker: Tracker2

    /**
     * The view model is scoped to the activity, so it keeps its state across configuration changes
     * such as rotation.
     */
    private val viewModel by viewModels<ConfirmAccountDeleteViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            OlxThemeAuto {
                val uiState: ConfirmAccountDeleteViewModel.UiState = viewModel.uiState()

                // Each state maps to exactly one screen, so a state added to UiState must get its
                // own branch here.
                when (uiState) {
                    ConfirmAccountDeleteViewModel.UiState.Loading ->
                        AccountLoadingScreen()

                    ConfirmAccountDeleteViewModel.UiState.Success ->
                        AccountSuccessScreen(
                            title = stringResource(StringRes.account_delete_success_confirmation_text),
                            doneClicked = ::doneClicked
                        )

                    ConfirmAccountDeleteViewModel.UiState.Error ->
                        AccountErrorScreen(
                            title = stringResource(StringRes.account_delete_error_confirmation_text),
                            onRetryClicked = viewModel::deleteAccount
                        )
                }
            }
        }

        // savedInstanceState is null only on the first creation. Without this check, a rotation
        // would track the event again and send a second delete.
        if (savedInstanceState == null) {
            tracker.trackEvent("account_deleteconfirm")
            viewModel.deleteAccount()
        }
    }

    /**
     * Passes true to createHomeIntent and then finishes, so pressing back does not return to this
     * screen.
     */
    private fun doneClicked() {
        val intent = IntentFactory.createHomeIntent(this, true)
        startActivity(intent)
        finish()
    }
}
