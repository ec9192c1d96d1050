/*
 * Shows the outcome of a payment transaction. Launch parameters come from Intent extras, and for
 * some of them from the deep link query. On a fresh start, onCreate asks the view model to load
 * the status and sends one full-order tracking event. Every state the view model publishes goes
 * through render, which toggles the loading and content views, embeds the offline-payment
 * fragment, or shows a snackbar. Navigation away clears the task and restarts at home, optionally
 * with My Ads stacked on top, and the companion start helpers build the launching Intent.
 */
package com.syletia.olx.monetization.presentation.confirmation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import com.google.android.material.snackbar.Snackbar
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.util.DeliveryTracker
import com.syletia.olx.monetization.presentation.common.setTextOrHide
import dagger.hilt.android.AndroidEntryPoint
import databinding.BaseDataBinding
import extensions.ContextSessionTokens
import java.io.Serializable
import java.util.Optional
import javax.inject.Inject
import monetization.Ids
import app.navigation.IntentFactory
import app.drawable.StringResources

@AndroidEntryPoint
class TransactionStatusActivity : TransactionStatusActivityBase() {

    /**
     * Assigned in onCreate before anything reads it; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BaseDataBinding

    /**
     * Hilt fills the injected fields during super.onCreate, so they are only read after that call.
     */
    @Inject
    lateinit var trackingHelper: DeliveryTracker

    /**
     * Wrapped in Optional so the activity still works when no provider is bound; trackKycSuccess
     * copes with the empty case.
     */
    @Inject
    lateinit var businessKycSuccessProvider: Optional<BusinessKycSuccessTrackingProvider>

    /**
     * Scoped to the activity through viewModels(), so it survives configuration changes together
     * with its loaded state.
     */
    private val viewModel: TransactionStatusViewModel by viewModels()
    /**
     * Reads 0 when the extra is absent, which then reaches tracking as "0".
     */
    private val adId: Int
        get() = intent.getIntExtra(ARG_AD_ID, 0)

    // Falls back to the deep link query parameter when no extra was passed
    private val transactionId: String?
        get() {
            // start stores the Int id as a String, so 42 arrives as "42" and getStringExtra finds
            // it.
            var trxId = intent.getStringExtra(ARG_TRANSACTION_ID)
            if (trxId == null) {
                // Yields null when the Intent has no data URI or the URI lacks the parameter.
                trxId = intent.data?.getQueryParameter("transaction_id")
            }
            return trxId
        }

    private val vasFlow: String? get() = intent.getStringExtra(ARG_VAS_FLOW)

    private val zoneId: String? get() = intent.getStringExtra(ARG_ZONE_ID)

    private val adCategoryId: String? get() = intent.getStringExtra(ARG_AD_CATEGORY_ID)

    private val adItemCondition: String? get() = intent.getStringExtra(ARG_AD_ITEM_CONDITION)

    /**
     * The as? cast gives null for a missing or non-Pair extra, but the generic arguments are not
     * checked at runtime.
     */
    private val category: Pair<Int, String>?
        @Suppress("UNCHECKED_CAST")
        get() = intent.getSerializableExtra(ARG_CATEGORY) as? Pair<Int, String>

    private val discountVisible: Boolean
        get() {
            val data = intent.data
            // An explicit extra wins; otherwise the deep link parameter is used, and without
            // either the result is false. For example, a link ending in ?discount_visible=true
            // with no extra gives true.
            return intent.getBooleanExtra(ARG_DISCOUNT_VISIBLE, data?.getBooleanQueryParameter(ARG_DISCOUNT_VISIBLE, false) ?: false)
        }

    /**
     * orEmpty turns a missing extra into an empty list, so tracking never receives null here.
     */
    private val featureCode: List<String> get() = intent.getStringArrayListExtra(ARG_FEATURE_CODE).orEmpty()

    private val featureType: List<String> get() = intent.getStringArrayListExtra(ARG_FEATURE_TYPE).orEmpty()

    private val listingFeeVisible: Boolean get() = intent.getBooleanExtra(ARG_LISTING_FEE_VISIBLE, false)

    private val packetId: String? get() = intent.getStringExtra(ARG_PACKET_ID)

    private val productId: String? get() = intent.getStringExtra(ARG_PRODUCT_ID)

    private val sellerType: String? get() = intent.getStringExtra(ARG_SELLER_TYPE)

    private val subCategories: List<Pair<Int, String>>?
        @Suppress("UNCHECKED_CAST")
        get() = intent.getSerializableExtra(ARG_SUB_CATEGORIES) as? List<Pair<Int, String>>

    private val takeRateVisible: Boolean get() = intent.getBooleanExtra(ARG_TAKE_RATE_VISIBLE, false)

    private val vasPurchase: String? get() = intent.getStringExtra(ARG_VAS_PURCHASE)

    private val zoneLabel: String? get() = intent.getStringExtra(ARG_ZONE_LABEL)

    /**
     * Starts disabled. Only a rendered Success state enables it, and it then sends Back to home
     * plus My Ads.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = goToMyAds()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BaseDataBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Skipped after recreation, because the retained view model already holds the result and
        // reloading would repeat the request.
        if (savedInstanceState == null) {
            viewModel.loadStatus(transactionId)
        }

        // Each state the view model emits is passed to render.
        collectLatestLifecycleFlow(viewModel.uiState) { render(state = it) }

        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        // This runs only on a fresh start, so a full order is not tracked again after
        // configuration changes.
        if (savedInstanceState == null) {
            // Absent extras reach the tracker as null, false or empty lists, depending on the
            // getter.
            trackingHelper.trackFullOrder(
                adId = adId.toString(),
                vertical = adCategoryId,
                portal = adItemCondition,
                custom7 = packetId,
                custom8 = productId,
                custom10 = zoneId,
                custom11 = zoneLabel,
                custom12 = listingFeeVisible,
                custom13 = category,
                custom14 = subCategories,
                custom18 = takeRateVisible,
                custom35 = sellerType,
                custom36 = vasPurchase,
                custom48 = vasFlow,
                featureCode = featureCode,
                featureType = featureType,
                custom62 = discountVisible
            )
        }
    }

    private fun render(state: TransactionStatusViewModel.ViewState) {
        // Reset on every state, so Back is intercepted only while Success is the current state.
        onBackPressedCallback.isEnabled = false

        when (state) {
            // Idle leaves the views exactly as they are.
            TransactionStatusViewModel.ViewState.Idle -> Unit

            is TransactionStatusViewModel.ViewState.Loading -> {
                binding.loading.isVisible = true
                binding.content.isVisible = false
            }

            is TransactionStatusViewModel.ViewState.Success -> {
                binding.loading.isVisible = false
                binding.content.isVisible = true
                // Success sets isActivated to false and TransactionError sets it to true; the two
                // states otherwise share the same views.
                binding.content.isActivated = false

                binding.title.text = state.title
                binding.payOfflineSubtitle.setTextOrHide(state.subtitle)

                binding.primaryButton.text = getString(StringResources.multipay_confirmation_go_to_my_ads)
                binding.primaryButton.setOnClickListener { goToMyAds() }

                binding.secondaryButton.text = getString(StringResources.multipay_confirmation_go_to_homepage)
                binding.secondaryButton.setOnClickListener { goToHomepage() }

                // Enabled only here, so pressing Back on a success screen behaves like the primary
                // button.
                onBackPressedCallback.isEnabled = true
                // Runs on each Success render, not once per activity.
                trackKycSuccess()
            }

            is TransactionStatusViewModel.ViewState.PayOffline -> {
                binding.loading.isVisible = false
                // Both own views are hidden, so only the fragment placed in the container is
                // visible.
                binding.content.isVisible = false

                // replace swaps out any earlier fragment, so repeated PayOffline states do not
                // stack copies.
                supportFragmentManager.commit {
                    replace(
                        Ids.container,
                        ConfirmationOfflineFragment.newInstance(providerData = state.data)
                    )
                }
            }

            is TransactionStatusViewModel.ViewState.TransactionError -> {
                binding.loading.isVisible = false
                binding.content.isVisible = true
                binding.content.isActivated = true

                binding.title.text = state.title
                binding.payOfflineSubtitle.setTextOrHide(state.subtitle)

                binding.primaryButton.text = getString(StringResources.multipay_confirmation_try_again)
                // Finishing returns to whatever screen started this one, which lets the user retry
                // from there.
                binding.primaryButton.setOnClickListener { finish() }

                binding.secondaryButton.text = getString(StringResources.multipay_confirmation_go_to_my_ads)
                binding.secondaryButton.setOnClickListener {
                    goToMyAds()
                    finish()
                }
            }

            is TransactionStatusViewModel.ViewState.Error -> {
                binding.loading.isVisible = false
                // Falls back to a generic string when the state carries no message.
                val errorMessage =
                    state.message ?: getString(StringResources.something_went_wrong)
                // Content visibility is left untouched, so whatever was shown before stays under
                // the snackbar.
                Snackbar.make(binding.content, errorMessage, Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    private fun trackKycSuccess() {
        // The callback fires only when the Optional yields a provider.
        ContextSessionTokens.getOrNull(businessKycSuccessProvider)?.onBusinessKycSuccess()
    }

    private fun goToHomepage() {
        val intent = IntentFactory.createHomeIntent(this)
        // CLEAR_TASK together with NEW_TASK drops the current task, so home becomes its root.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)

        finish()
    }

    private fun goToMyAds() {
        val intent = IntentFactory.createHomeIntent(this)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)

        // My Ads starts on top of the freshly cleared home task, so Back from My Ads lands on
        // home.
        startActivity(IntentFactory.createMyAdsListIntent(this))

        finish()
    }

    companion object {

        /**
         * Every launch parameter is written as an extra. Values that cannot be stored directly are
         * converted first: the transaction id becomes a String and the feature lists become
         * ArrayLists.
         */
        fun start(
            context: Context,
            transactionId: Int,
            adId: Int,
            packetId: String?,
            productId: String?,
            zoneId: String?,
            zoneLabel: String?,
            listingFeeVisible: Boolean,
            category: Pair<Int, String>?,
            subCategories: List<Pair<Int, String>>?,
            takeRateVisible: Boolean,
            adCategoryId: String?,
            adItemCondition: String?,
            sellerType: String?,
            vasPurchase: String?,
            vasFlow: String?,
            featureCode: List<String>,
            featureType: List<String>,
            discountVisible: Boolean
        ) {
            context.startActivity(
                Intent(context, TransactionStatusActivity::class.java).apply {
                    putExtra(ARG_TRANSACTION_ID, transactionId.toString())
                    putExtra(ARG_AD_ID, adId)
                    putExtra(ARG_PACKET_ID, packetId)
                    putExtra(ARG_PRODUCT_ID, productId)
                    putExtra(ARG_ZONE_ID, zoneId)
                    putExtra(ARG_ZONE_LABEL, zoneLabel)
                    putExtra(ARG_LISTING_FEE_VISIBLE, listingFeeVisible)
                    putExtra(ARG_CATEGORY, category)
                    // A list that is not Serializable turns into null here, and the subCategories
                    // getter then reads null.
                    putExtra(ARG_SUB_CATEGORIES, subCategories as? Serializable)
                    putExtra(ARG_TAKE_RATE_VISIBLE, takeRateVisible)
                    putExtra(ARG_AD_CATEGORY_ID, adCategoryId)
                    putExtra(ARG_AD_ITEM_CONDITION, adItemCondition)
                    putExtra(ARG_SELLER_TYPE, sellerType)
                    putExtra(ARG_VAS_PURCHASE, vasPurchase)
                    putExtra(ARG_VAS_FLOW, vasFlow)
                    // The ArrayList overload of putExtra needs an ArrayList, so any other List
                    // implementation is copied into a new one.
                    putExtra(ARG_FEATURE_CODE, featureCode as? ArrayList<String> ?: ArrayList(featureCode))
                    putExtra(ARG_FEATURE_TYPE, featureType as? ArrayList<String> ?: ArrayList(featureType))
                    putExtra(ARG_DISCOUNT_VISIBLE, discountVisible)
                }
            )
        }

        /**
         * Writes a smaller set of extras with no transaction id. With no deep link data either,
         * the transactionId getter returns null for loadStatus, while take rate and the feature
         * lists take their defaults.
         */
        @Suppress("LongParameterList")
        fun startWithTitle(
            context: Context,
            title: String,
            subtitle: String? = null,
            adId: Int,
            listingFeeVisible: Boolean = false,
            sellerType: String?,
            vasPurchase: String?,
            vasFlow: String?,
            category: Pair<Int, String>?,
            subCategories: List<Pair<Int, String>>?,
            discountVisible: Boolean = false
        ) {
            val intent = Intent(context, TransactionStatusActivity::class.java)
            with(intent) {
                putExtra(ARG_TITLE, title)
                putExtra(ARG_SUBTITLE, subtitle)
                putExtra(ARG_AD_ID, adId)
                putExtra(ARG_LISTING_FEE_VISIBLE, listingFeeVisible)
                putExtra(ARG_SELLER_TYPE, sellerType)
                putExtra(ARG_VAS_PURCHASE, vasPurchase)
                putExtra(ARG_VAS_FLOW, vasFlow)
                putExtra(ARG_CATEGORY, category)
                putExtra(ARG_SUB_CATEGORIES, subCategories as? Serializable)
                putExtra(ARG_DISCOUNT_VISIBLE, discountVisible)
            }

            context.startActivity(intent)
        }

        private const val ARG_SUBTITLE: String = "subtitle"
        private const val ARG_TITLE: String = "title"
        /**
         * The deep link fallback in the transactionId getter reads a query parameter with this
         * same name.
         */
        private const val ARG_TRANSACTION_ID: String = "transaction_id"
        private const val ARG_AD_ID: String = "ad_id"
        private const val ARG_PACKET_ID: String = "packet_id"
        private const val ARG_PRODUCT_ID: String = "product_id"
        private const val ARG_ZONE_ID: String = "zone_id"
        private const val ARG_ZONE_LABEL: String = "zone_label"
        private const val ARG_LISTING_FEE_VISIBLE: String = "listing_fee_visible"
        private const val ARG_CATEGORY: String = "category"
        private const val ARG_SUB_CATEGORIES: String = "sub_categories"
        private const val ARG_TAKE_RATE_VISIBLE: String = "take_rate_visible"
        private const val ARG_AD_CATEGORY_ID: String = "ad_category_id"
        private const val ARG_AD_ITEM_CONDITION: String = "ad_item_condition"
        private const val ARG_SELLER_TYPE: String = "seller_type"
        private const val ARG_VAS_PURCHASE: String = "vas_purchase"
        private const val ARG_VAS_FLOW: String = "vas_flow"
        private const val ARG_FEATURE_CODE: String = "feature_code"
        private const val ARG_FEATURE_TYPE: String = "feature_type"
        /**
         * Serves both as the extra key and as the deep link query parameter name read by
         * discountVisible.
         */
        private const val ARG_DISCOUNT_VISIBLE: String = "discount_visible"
    }
}
