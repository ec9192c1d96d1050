package pl.velvolin.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.ui.res.stringResource
import app.navigation.IntentFactory
import com.norravia.common.util.Tracker2
import com.norravia.design.core.compose.OlxThemeAuto
import javax.inject.Inject
import pl.velvolin.activities.account.AccountErrorScreen
import pl.velvolin.activities.account.AccountLoadingScreen
import pl.velvolin.activities.account.AccountSuccessScreen
import pl.velvolin.activities.account.I2AccountsViewModel
import resources.R

/**
 * Opened by the e-mail change confirmation link (AccountDeepLinkFactory, "account:changeemail"):
 * the link's address is opened on the account pages, which confirm the new address; then the
 * user goes home. Written after PasswordChangedActivity, its twin for the password link.
 */
class EmailChangedActivity : EmailChangedActivityBase() {
    @Inject
    lateinit var tracker: Tracker2

    private val viewModel by viewModels<I2AccountsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            OlxThemeAuto {
                when (viewModel.uiState) {
                    I2AccountsViewModel.UiState.Success -> AccountSuccessScreen(
                        title = stringResource(R.string.account_email_changed_title),
                        subtitle = stringResource(R.string.account_email_changed_text),
                        doneClicked = ::doneClicked
                    )

                    I2AccountsViewModel.UiState.Loading -> AccountLoadingScreen()

                    I2AccountsViewModel.UiState.Error -> AccountErrorScreen(onRetryClicked = viewModel::query)
                }
            }
        }
        // As on the password screen: tracked and queried on first creation only.
        if (savedInstanceState == null) {
            tracker.trackEvent("change_email_confirmed_by_email")
            viewModel.query()
        }
    }

    private fun doneClicked() {
        startActivity(IntentFactory.createHomeIntent(this, true))
        finish()
    }

    companion object {
        fun start(context: Context, url: String) {
            val intent = Intent(context, EmailChangedActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }
}
