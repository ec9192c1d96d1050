/*
 * Hosts a multi-step purchase form. It first makes sure the user is logged in, then swaps
 * fragments in the content container between the purchase details form, a city picker, and either
 * a courier details fragment or a post office picker. The view model drives the screen through two
 * flows: actionFlow opens the phone verification dialog, the payment details screen or an error
 * dialog, and navigationFlow chooses which fragment to show. Picker fragments report their choices
 * through the callback interfaces, which forward them to the view model. Many steps cast
 * viewModel.state.value to PurchaseDetailsModel, so they rely on the state holding that type
 * whenever they run.
 */
package pl.velvolin.features.lanvomex.ui.buyer.purchasedetails

import purchaseevents.ActionEvent.Close as EmptyState
import purchaseevents.ActionEvent.ErrorDialog as ErrorState
import purchaseevents.ActionEvent.OpenSession as SessionState
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import callbacks.CityPickerCallback
import callbacks.CourierDetailsCallback
import callbacks.PostOfficePickerCallback
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.Tracker2
import core.util.UserSession
import dagger.hilt.android.AndroidEntryPoint
import app.binding.BuyerPurchaseDetailsBinding
import delivery.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.navigation.IntentFactory.createLoginIntent
import pl.velvolin.features.lanvomex.domain.model.AdDeliveryInfo
import pl.velvolin.features.lanvomex.domain.model.lanvomex.City
import pl.velvolin.features.lanvomex.domain.model.lanvomex.CourierDetails
import pl.velvolin.features.lanvomex.domain.model.lanvomex.PostOffice
import pl.velvolin.features.lanvomex.ui.buyer.contactdetails.CityPickerFragment
import pl.velvolin.features.lanvomex.ui.buyer.contactdetails.CourierDetailsFragment
import pl.velvolin.features.lanvomex.ui.buyer.contactdetails.PostOfficePickerFragment
import pl.velvolin.features.lanvomex.ui.buyer.payment.details.PaymentDetailsActivity
import pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.model.FormSection
import pl.velvolin.features.lanvomex.ui.error.DeliveryErrorDialog
import pl.velvolin.fragments.dialogs.verification.ChangeDeliveryPhoneFlow
import pl.velvolin.fragments.dialogs.verification.PhoneVerificationDialog
import lanvomex.purchase.FormModel as PurchaseDetailsModel
import translations.R as TranslationsR

@AndroidEntryPoint
class PurchaseDetailsActivity : PurchaseDetailsActivityBase(),
    CityPickerCallback,
    CourierDetailsCallback,
    PostOfficePickerCallback {
    /**
     * Created on first access, which is setContentView in onCreate. The NONE mode skips
     * synchronisation, so the binding must only be touched from the main thread.
     */
    private val binding: BuyerPurchaseDetailsBinding by lazy(LazyThreadSafetyMode.NONE) {
        BuyerPurchaseDetailsBinding.inflate(layoutInflater)
    }
    private val viewModel: PurchaseDetailsViewModel by viewModels()

    /**
     * Launchers are registered as field initializers because registerForActivityResult has to be
     * called before the activity reaches STARTED.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleLoginResult(it)
    }

    /**
     * Receives the result of the payment details screen, which can send the user back here to edit
     * one form section.
     */
    private val editSectionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleEditResult(it)
    }

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var commonHelper: Tracker2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar(savedInstanceState)
        setObservers()
        // Keeps the toolbar title in step with the visible fragment after every push or pop. The
        // first form transaction adds no back stack entry, so showPurchaseDetails refreshes the
        // toolbar itself.
        supportFragmentManager.addOnBackStackChangedListener { updateToolbar() }
    }

    private fun setupToolbar(savedInstanceState: Bundle?) {
        // On recreation the fragment manager restores the visible fragment and the view model
        // survives, so the login check and the details request run only on a fresh start.
        if (savedInstanceState == null) {
            verifyUserIsLogged()
        }
        // Goes through onBackPressed, so the arrow first pops picker fragments before it leaves
        // the activity.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun handleLoginResult(result: ActivityResult) {
        // A cancelled login closes the screen. Any other result code shows the form, and
        // repeatOnLifecycle repeats that each time the activity reaches STARTED again.
        if (result.resultCode == RESULT_CANCELED) {
            finish()
        } else {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    showPurchaseDetails()
                }
            }
        }
    }

    private fun handleEditResult(result: ActivityResult) {
        // Result code 1 means the payment details screen asked to edit a form section
        if (result.resultCode == 1) {
            // The as? cast yields null when the extra is missing or is not a FormSection, and that
            // null is passed on unchanged.
            viewModel.setExpandedSection(
                result.data?.getSerializableExtra("PaymentDetailsActivity.edit_section") as? FormSection
            )
        }
    }

    private fun setObservers() {
        with(viewModel) {
            collectLatestLifecycleFlow(this@PurchaseDetailsActivity, actionFlow) { action ->
                when (action) {
                    EmptyState -> {
                        // The phone verification dialog gets the Buyer flow when the form's phone
                        // differs from the account's, and the None flow otherwise. It receives
                        // both the account phone and the entered phone.
                        val state = state.value as PurchaseDetailsModel
                        PhoneVerificationDialog.newInstance(
                            false,
                            if (state.isPhoneChanged) {
                                ChangeDeliveryPhoneFlow.Buyer
                            } else {
                                ChangeDeliveryPhoneFlow.None
                            },
                            state.user.phone,
                            state.phoneNumber
                        ).show(supportFragmentManager, "account_verification")
                    }

                    is SessionState -> {
                        val state = state.value as PurchaseDetailsModel
                        // Launched through editSectionLauncher, so a result code of 1 from this
                        // screen reopens a form section in handleEditResult.
                        editSectionLauncher.launch(
                            PaymentDetailsActivity.createIntent(
                                context = this@PurchaseDetailsActivity,
                                user = state.user,
                                sessionModel = action.session,
                                ad = ad,
                                returningBuyer = adDeliveryInfo.isReturningBuyer,
                                shippingMethods = adDeliveryInfo.delivery.shipping
                            )
                        )
                    }
                    is ErrorState -> {
                        // Shows the title and detail of the error carried by the action.
                        DeliveryErrorDialog.show(this@PurchaseDetailsActivity, action.error.title, action.error.detail)
                    }
                }
            }

            // Navigation events pick the fragment: the city picker, the delivery details step for
            // the chosen city, or a return to the form.
            collectLatestLifecycleFlow(this@PurchaseDetailsActivity, navigationFlow) { action ->
                when (action) {
                    PurchaseDetailsViewModel.NavigationEvent.CityPicker -> {
                        showCityPicker()
                    }

                    is PurchaseDetailsViewModel.NavigationEvent.PostOfficePicker -> {
                        showDeliveryDetails(action.city)
                    }

                    PurchaseDetailsViewModel.NavigationEvent.PurchaseDetails -> {
                        showPurchaseDetails()
                    }
                }
            }
        }
    }

    private fun verifyUserIsLogged() {
        // Logged-out users go to login first, and handleLoginResult continues from there.
        if (!userSession.isLoggedIn) {
            loginLauncher.launch(createLoginIntent(this))
        } else {
            // Runs in viewModelScope rather than lifecycleScope, so the request is not cancelled
            // when the activity is recreated.
            viewModel.viewModelScope.launch {
                viewModel.requestPurchaseDetails()
            }
        }
    }

    override fun onCitySelected(city: City) {
        viewModel.selectCity(city)
    }

    override fun onCourierDetailsSelected(courierDetails: CourierDetails) {
        viewModel.selectCourierDetails(courierDetails)
    }

    override fun onPostOfficeSelected(postOffice: PostOffice) {
        viewModel.selectPostOffice(postOffice)
    }

    private fun showCityPicker() {
        // This local copy makes the name viewModel inside apply resolve to the activity's view
        // model rather than to any member of the fragment receiver.
        val viewModel = viewModel
        val pickerFragment: Fragment = CityPickerFragment().apply {
            // The preselected city comes from the user's saved shipping data, keyed by the
            // selected shipping method. It is null when no method is selected or nothing is saved
            // for that method.
            arguments = bundleOf(
                "shipping_method" to (viewModel.state.value as PurchaseDetailsModel)
                    .shippingDataModel.selectedShippingMethod,
                "preselected_city_id" to (viewModel.state.value as PurchaseDetailsModel)
                    .user.shippingData[(viewModel.state.value as PurchaseDetailsModel)
                    .shippingDataModel.selectedShippingMethod]?.cityId,
                "ad" to viewModel.ad,
                "ad_delivery_info" to viewModel.adDeliveryInfo
            )
        }
        // Added to the back stack, so back returns to the form.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, pickerFragment)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .addToBackStack(null)
            .commit()
    }

    private fun showDeliveryDetails(city: City) {
        val shippingMethod = (viewModel.state.value as PurchaseDetailsModel)
            .shippingDataModel.selectedShippingMethod
        // A null shipping method goes down the post office branch, where the builder then throws
        // IllegalStateException.
        val fragment = if (shippingMethod?.isCourier == true) {
            buildCourierDetailsFragment()
        } else {
            buildPostOfficePickerFragment(city)
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, fragment)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .addToBackStack(null)
            .commit()
    }

    private fun buildCourierDetailsFragment(): CourierDetailsFragment {
        // Saved shipping data for the selected method may be null. checkNotNull throws
        // IllegalStateException with the given message if no method is selected.
        return CourierDetailsFragment.newInstance(
            viewModel.ad,
            viewModel.adDeliveryInfo,
            (viewModel.state.value as PurchaseDetailsModel).run {
                user.shippingData[shippingDataModel.selectedShippingMethod]
            },
            checkNotNull((viewModel.state.value as PurchaseDetailsModel).shippingDataModel.selectedShippingMethod) {
                "Shipping method not selected"
            }
        )
    }

    private fun buildPostOfficePickerFragment(city: City): PostOfficePickerFragment {
        // Unlike the courier fragment, the picker also receives the selected quantity and the city
        // chosen in the previous step.
        return PostOfficePickerFragment.create(
            viewModel.ad,
            viewModel.adDeliveryInfo,
            viewModel.selectedQuantity,
            city,
            (viewModel.state.value as PurchaseDetailsModel)
                .shippingDataModel.selectedShippingMethod ?: throw IllegalStateException("Shipping method not selected"),
            (viewModel.state.value as PurchaseDetailsModel).run {
                user.shippingData[shippingDataModel.selectedShippingMethod]
            }
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The action bar up button behaves exactly like the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showPurchaseDetails() {
        // The tag lookup tells whether the form is already in the fragment manager, possibly
        // hidden under picker fragments.
        val purchaseDetails = supportFragmentManager.findFragmentByTag("PurchaseDetailsFragment")

        if (purchaseDetails != null) {
            // Popping inclusively from a null name clears every back stack entry. Because the form
            // was added without an entry, it becomes visible again, and the back stack listener
            // updates the toolbar.
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            // No addToBackStack here, so back from the form leaves the activity. runOnCommit is
            // needed because this commit fires no back stack change.
            supportFragmentManager.beginTransaction()
                .replace(R.id.content, PurchaseDetailsFragment.newInstance(), "PurchaseDetailsFragment")
                .runOnCommit { updateToolbar() }
                .commit()
        }
    }

    private fun updateToolbar() {
        val fragment = supportFragmentManager.findFragmentById(R.id.content)
        with(binding) {
            // The subtitle is shown only for the form. Other fragment types keep whatever title
            // was last set.
            subtitleText.isVisible = fragment is PurchaseDetailsFragment
            if (fragment is PurchaseDetailsFragment) {
                titleText.setText(TranslationsR.string.buy_with_delivery)
                subtitleText.setText(TranslationsR.string.delivery_purchase_city_picker_subtitle)
            } else if (fragment is CityPickerFragment) {
                titleText.setText(TranslationsR.string.delivery_purchase_city_picker_title)
            } else if (fragment is PostOfficePickerFragment) {
                titleText.setText(
                    if ((viewModel.state.value as PurchaseDetailsModel).shippingDataModel.isPoshtomat) {
                        TranslationsR.string.delivery_ua_purchase_details_pickup_add_pickup_point
                    } else {
                        TranslationsR.string.delivery_purchase_post_office_picker_title
                    }
                )
            } else if (fragment is CourierDetailsFragment) {
                titleText.setText(TranslationsR.string.delivery_purchase_currier_details_title)
            }
        }
    }

    companion object {

        /**
         * Extras use keys prefixed with the activity name. selectedQuantity defaults to null when
         * the caller has no quantity to pass.
         */
        fun start(context: Context, ad: Ad, adDeliveryInfo: AdDeliveryInfo, selectedQuantity: Int? = null) {
            val intent = Intent(context, PurchaseDetailsActivity::class.java).apply {
                putExtra("PurchaseDetailsActivity.ad", ad)
                putExtra("PurchaseDetailsActivity.ad_delivery_info", adDeliveryInfo)
                putExtra("PurchaseDetailsActivity.selected_quantity", selectedQuantity)
            }
            context.startActivity(intent)
        }
    }
}
