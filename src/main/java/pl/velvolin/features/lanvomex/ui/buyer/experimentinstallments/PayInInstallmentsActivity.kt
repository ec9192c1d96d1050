/*
 * Shows the installment options for an ad and reports what the user picks. start passes the ad as
 * an intent extra that the ViewModel reads back under the same key. onCreate binds the layout,
 * tracks the first showing, sends guests to log in and wires the spinner, whose selections go to
 * viewModel.selectPeriod. Pressing pay tracks the chosen option and the ViewModel's selectedIndex,
 * then opens a dialog whose confirm tracks again and closes the screen.
 */
package pl.velvolin.features.lanvomex.ui.buyer.experimentinstallments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.norravia.common.data.openapi.Ad
import com.norravia.common.parameter.CurrencyParameterState
import com.norravia.common.util.Tracker2
import app.binding.ActivityPayInInstallmentsBinding
import app.ui.OlxAlertDialog
import javax.inject.Inject
import app.navigation.IntentFactory
import app.drawable.DrawableIds
import app.drawable.StringResources
import lanvomex.putInstallmentsAmount
import lanvomex.putMonthlyPayment
import core.util.UserSession
import tracking.setAdData
import extensions.setContentViewDataBinding

class PayInInstallmentsActivity : BasePayInInstallmentsActivity() {

    companion object {
        /**
         * This extra key must match the key PayInInstallmentsViewModel reads, or the ViewModel
         * throws when it is created.
         */
        fun start(context: Context, ad: Ad) {
            val intent = Intent(context, PayInInstallmentsActivity::class.java)
            intent.putExtra("PayInInstallmentsActivity.ad", ad)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var tracker: Tracker2

    @Inject
    lateinit var parametersController: CurrencyParameterState

    @Inject
    lateinit var userSession: UserSession

    private val viewModel: PayInInstallmentsViewModel by viewModels()

    /**
     * Built once, on first use in setupInstallmentsSpinner, from a single read of
     * viewModel.periods, so later results from the use case don't reach the spinner. It runs
     * without locking because it is only used from UI callbacks.
     */
    private val adapter: InstallmentsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        InstallmentsAdapter(this, viewModel.periods)
    }

    /**
     * Registered as a field so that it exists before the activity starts, as the result API
     * requires. A cancelled login result closes this screen; any other result leaves it open.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_CANCELED) {
            finish()
        }
    }

    lateinit var binding: ActivityPayInInstallmentsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is assigned inside this block, so setupInstallmentsSpinner must run after it.
        setContentViewDataBinding(ActivityPayInInstallmentsBinding::inflate) {
            parametersController = this@PayInInstallmentsActivity.parametersController
            installmentsViewModel = viewModel
            onBackClick = {
                onBackPressed()
            }
            onPayClick = {
                nextClicked()
            }

            binding = this
        }

        trackInitialScreen(savedInstanceState)
        setupInstallmentsSpinner()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun trackInitialScreen(savedInstanceState: Bundle?) {
        // The event is sent only on a fresh start, not after a recreation, while ensureLoggedIn
        // below runs every time, so a guest is sent to log in again after a recreation.
        if (savedInstanceState == null) {
            tracker.trackEvent("delivery_installments_details") {
                setAdData(viewModel.ad)
            }
        }
        ensureLoggedIn()
    }

    private fun setupInstallmentsSpinner() {
        binding.installmentsSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {

                    // A Spinner also reports its initial selection, so position 0 normally reaches
                    // selectPeriod without any user action; until then selectedOption is null and
                    // selectedIndex is 0.
                    adapter.getItem(position)?.let {
                        viewModel.selectPeriod(it.value)
                    }
                }

                override fun onNothingSelected(view: AdapterView<*>?) {}
            }
        binding.installmentsSpinner.adapter = adapter
    }

    private fun nextClicked() {
        tracker.trackAction("delivery_installments_confirm") {
            setAdData(viewModel.ad)
            putInstallmentsAmount(viewModel.selectedOption)
            putMonthlyPayment(viewModel.selectedIndex.value)
        }
        showInstallmentsDialog()
    }

    /**
     * With cancelable, showCancel and showCloseIcon all false, confirmAction is the only action
     * passed in, and it runs trackAndFinish.
     */
    private fun showInstallmentsDialog() {
        val alertDialog =
            OlxAlertDialog(
                this,
                StringResources.delivery_ua_pay_in_installments_dialog_title,
                descriptionRes =
                    StringResources.delivery_ua_pay_in_installments_dialog_description,
                confirmTextRes =
                    StringResources.delivery_ua_pay_in_installments_dialog_ok_btn,
                confirmAction = {
                    trackAndFinish()
                },
                cancelable = false,
                iconRes = DrawableIds.olx_ic_search_yellow,
                showCancel = false,
                showCloseIcon = false
            )
        alertDialog.show()
    }

    /**
     * Sends the same ad, option and selectedIndex data as nextClicked, under a different event
     * name, before closing the screen.
     */
    private fun trackAndFinish() {
        tracker.trackEvent("delivery_fake_door_installments_final") {
            setAdData(viewModel.ad)
            putInstallmentsAmount(viewModel.selectedOption)
            putMonthlyPayment(viewModel.selectedIndex.value)
        }
        finish()
    }

    // Guests are sent to log in; cancelling the login closes this screen.
    private fun ensureLoggedIn() {
        if (!userSession.isLoggedIn()) {
            activityResultLauncher.launch(IntentFactory.createLoginIntent(this))
        }
    }
}
