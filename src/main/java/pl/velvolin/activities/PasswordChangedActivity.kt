/*
 * Shows the result of an email-confirmed password change as Compose content that follows the view
 * model's uiState: a success screen, a loading screen, or an error screen whose retry calls query
 * again. On first creation only, the activity records a tracking event and starts the query. The
 * success screen's done callback opens the home screen and closes this activity.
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
import pl.velvolin.activities.account.I2AccountsViewModel
import resources.R

class PasswordChangedActivity : PasswordChangedActivityBase() {
    @Inject
    lateinit var tracker: Tracker2

    private val viewModel by viewModels<I2AccountsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            OlxThemeAuto {
                val state = viewModel.uiState

                // Any uiState other than these three draws nothing.
                when (state) {
                    I2AccountsViewModel.UiState.Success -> {
                        AccountSuccessScreen(
                            title = stringResource(R.string.account_registration_confirmed_title),
                            subtitle = stringResource(R.string.account_registration_confirmed_text),
                            doneClicked = ::doneClicked
                        )
                    }

                    I2AccountsViewModel.UiState.Loading -> {
                        AccountLoadingScreen()
                    }

                    I2AccountsViewModel.UiState.Error -> {
                        AccountErrorScreen(onRetryClicked = viewModel::query)
                    }

                    else -> {}
                }
            }
        }
        // A null bundle means this is not a recreation, such as after rotation or process restore,
        // so the event is tracked and the query started only once.
        if (savedInstanceState == null) {
            tracker.trackEvent("change_password_confirmed_by_email")
            viewModel.query()
        }
    }

    private fun doneClicked() {
        startActivity(IntentFactory.createHomeIntent(this, true))
        // Finishing removes this screen from the back stack after the home intent is started.
        finish()
    }

    companion object {
        fun start(context: Context, url: String) {
            val intent = Intent(context, PasswordChangedActivity::class.java)
            // With CLEAR_TOP, if an instance of this activity is already in the task, the
            // activities above it are cleared.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }
}
