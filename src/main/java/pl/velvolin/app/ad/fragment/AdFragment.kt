/*
 * Shows the detail page of a single ad and connects its many sections to several view models,
 * child fragments and a page tracker. The ad is read from AdViewModel on every access. onCreate
 * adds the seller child fragment and starts watching phone numbers. onViewCreated builds the
 * delivery, compatibility, sliders, parameters, contact, favourite and top-bar sections and starts
 * collecting flows tied to the view lifecycle. onResume loads compatibility data and related ads.
 * Calling the seller goes from callSeller to a phone load, which observePhones turns into a
 * contact dialog through the shared contactDialogPending flag. Page-view tracking is requested
 * again as each input arrives: delivery info, slider results and the can-show state.
 */
package pl.velvolin.app.ad.fragment

import adextensions.categoryId
import adextensions.hasDelivery
import adextensions.isActive
import adextensions.isJob
import adextensions.isMedical
import adextensions.partnerCode
import analytics.AdAnalytics
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.R
import app.zaldalin.BaxterAdManagerFactory
import talvodor.ServicesMeldaVelHelper
import tracking.TrackerSession
import bookingdata.BookingDataOptions
import app.ad.views.ZaldaLinUnderParameters
import app.ad.views.CarReportView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.norravia.ad.quanoto.ui.breakdown.FormattedAdCostsContract
import com.norravia.ad.quanoto.ui.breakdown.showBTRBottomSheet
import com.norravia.ad.phone.AdPhoneViewModel
import com.norravia.ad.phone.AdPhoneViewModelImpl
import com.norravia.ad.phone.ContactDialogFragment
import com.norravia.ad.phone.PhonesErrorResponse
import com.norravia.ad.phone.PhonesState
import com.norravia.ad.ui.AdDetailViewConfiguration
import com.norravia.ad.ui.AdSlidersSection
import com.norravia.ad.ui.AdTopBar
import com.norravia.ad.ui.SliderSpec
import com.norravia.ad.ui.widgets.AdDeliveryPricesFragment
import com.norravia.ad.ui.widgets.AdDescription
import com.norravia.ad.ui.widgets.AdIdReportView
import com.norravia.ad.ui.widgets.AdParametersTableSection
import com.norravia.ad.ui.widgets.AdParamsItem
import com.norravia.ad.ui.widgets.buildAdParamsForTable
import com.norravia.ad.ui.widgets.buildAdParamsForTags
import com.norravia.ad.ui.widgets.AdParamsSection
import com.norravia.adreport.AdReportActivity
import com.norravia.auth.ui.AccountResultContract
import com.norravia.category.Categories
import com.norravia.common.core.Country
import com.norravia.common.core.android.collectLifecycleFlow
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.Partner
import com.norravia.common.data.openapi.parameters.AdParam
import com.norravia.common.extensions.fromHtml
import com.norravia.common.extensions.viewBinding
import com.norravia.common.parameter.ParamFieldsControllerHelper
import com.norravia.common.util.BugTracker
import com.norravia.common.util.TooltipPreferences
import com.norravia.common.util.Tracker
import com.norravia.common.util.IntentUtils
import com.norravia.common.util.shareIntent
import com.norravia.delivery.checkout.FormattedAdCosts
import com.norravia.design.core.compose.olxTheme
import com.norravia.design.core.compose.withOlxTheme
import com.norravia.listing.DateFormatUtils
import com.norravia.listing.TargetingProvider
import com.norravia.motors_parts_module.infrastructure.entities.compatibility.AdCompatibility
import com.norravia.motors_parts_module.infrastructure.repository.CompatibilityDataSource
import com.norravia.motors_parts_module.infrastructure.repository.SellerSettingsRepository
import com.norravia.motors_parts_module.view.ui.interfaces.Widget
import com.norravia.motors_parts_module.view.ui.interfaces.WidgetComposableFactoryView
import com.norravia.motors_parts_module.view.ui.interfaces.WidgetFactory
import widgetconfig.WidgetConfig
import com.norravia.myads.MyAdsWidgetsProvider
import com.norravia.velrafen.ratings.RatingViewModel
import com.norravia.ui.widget.showTooltip
import com.syletia.olx.contact.ContactFormFragment
import com.syletia.olx.jobs.details.BaxterAdDetailsController
import config.ConfigurationPreference
import contacttimings.ContactTimings
import databinding.AdReportBinding
import app.binding.AdDetailsBinding
import feedback.menu.FeedbackMenuObserver
import skeletons.delivery.deliveryRoSkeleton
import skeletons.delivery.deliveryUaSkeleton
import devtools.DevUtils
import dispatchers.AppCoroutineDispatchers
import app.view.bindVisibility
import java.util.Locale
import java.util.Optional
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.datasource.ConfigurationRepository
import app.navigation.IntentFactory
import app.network.errors.parseErrorBody
import kotlin.jvm.optionals.getOrNull
import pl.velvolin.app.ad.AdSectionSellerViewModel
import pl.velvolin.app.ad.fragment.tooltip.FavoriteAdTooltipData
import pl.velvolin.app.ad.tracking.AdPageTrackerHelper
import pl.velvolin.app.recommended.viewmodel.AdSlidersViewModelImpl
import pl.velvolin.data.ad.AdItemMessage
import pl.velvolin.features.lanvomex.domain.model.CheckoutState
import pl.velvolin.features.lanvomex.domain.viewmodel.DeliveryViewModel
import pl.velvolin.features.lanvomex.ui.buyer.quantitypicker.QuantityPickerBottomSheetFragment
import pl.velvolin.features.lanvomex.utils.LanvoMexHelper
import pl.velvolin.fragments.advert.MapOnClickListener
import pl.velvolin.fragments.postad.CarPartsCompatibilityAdDetailsPageExperimentWrapper
import pl.velvolin.fragments.postad.CarPartsPostingExperimentWrapper
import pl.velvolin.fragments.postad.CarsPostingPartnerLinkWrapper
import core.util.ExperimentHelper
import core.util.UserSession
import retrofit2.HttpException
import app.listing.state.AdListRepository
import app.ui.CustomSnackbar
import app.ads.AdStatusChecker
import app.util.ToastUtils
import useraccounts.trader.toTradingTypeName
import unnamed.AdBottomBar
import app.android.util.showWithDelay
import app.android.util.KeyboardUtils

/**
 * Each read of the ad goes through adValue, which asks adViewModel again, so the fragment keeps no
 * ad copy of its own.
 */
class AdFragment : AdFragmentHiltBase(R.layout.fragment_ad), ContactFormFragment.CompatibilitySection,
    ActivateResultDetailsAdapter {
    /**
     * These view models are scoped to this fragment and live until it is destroyed. The rating
     * view model at the end is shared with the host activity.
     */
    private val adViewModel by viewModels<AdViewModel>()
    private val adPhoneViewModel: AdPhoneViewModel by viewModels<AdPhoneViewModelImpl>()
    private val adSlidersViewModel by viewModels<AdSlidersViewModelImpl>()
    private val deliveryViewModel by viewModels<DeliveryViewModel>()
    private val adSectionSellerViewModel by viewModels<AdSectionSellerViewModel>()
    private val ratingViewModel by activityViewModels<RatingViewModel>()
    /**
     * Starts empty and is replaced by fetchCompatibilityData. Tracking calls pass
     * adCompatibility.hasData(), so any event sent before the fetch finishes reports no
     * compatibility data.
     */
    private var adCompatibility = AdCompatibility()
    /**
     * A snapshot list, so the compatibility widgets recompose when items are added. Its contents
     * are replaced on the main thread after each fetch.
     */
    private val compatibilityAdPage = mutableStateListOf<Any>()

    /**
     * Filled step by step before the contact dialog opens: the ad in onCreate and
     * prepareContactDialogParams, the trader type from the seller state, the view count in
     * callSeller or openMessage, and phones and source in showContactDialog. It is then handed to
     * ContactDialogFragment.newInstance.
     */
    val contactDialogParams = ContactDialogFragment.Params()

    @Inject lateinit var baxterAdManagerFactory: BaxterAdManagerFactory
    @Inject lateinit var tracker: Tracker
    @Inject lateinit var adTargeting: TargetingProvider
    @Inject lateinit var trackerHelperFactory: AdPageTrackerHelper.AdPageTrackerHelperFactory
    @Inject lateinit var experimentHelper: ExperimentHelper
    @Inject lateinit var configurationPreference: ConfigurationPreference
    @Inject lateinit var widgetFactoryView: WidgetFactory
    @Inject lateinit var widgetComposableFactoryView: WidgetComposableFactoryView
    @Inject lateinit var partsConfigurationManagementRepository: ConfigurationRepository
    @Inject lateinit var compatibilityPartsRepository: CompatibilityDataSource
    @Inject lateinit var categories: Categories
    @Inject lateinit var country: Country
    @Inject lateinit var paramFieldsControllerHelper: ParamFieldsControllerHelper
    @Inject lateinit var devUtils: DevUtils
    @Inject lateinit var myAdsWidgetsProvider: MyAdsWidgetsProvider
    @Inject lateinit var servicesMeldaVelHelper: ServicesMeldaVelHelper
    @Inject lateinit var adDetailViewConfiguration: AdDetailViewConfiguration
    @Inject lateinit var favoriteAdTooltipDataSupplier: FavoriteAdTooltipData.Supplier

    var initialized = false

    /**
     * A getter, not a stored value, so every use gets whatever adViewModel.getAd() returns at that
     * moment.
     */
    private val adValue get() = adViewModel.getAd()
    /**
     * Built on first use, which is onResume or attachBaxterUnderParametersView. It captures the ad
     * and position that the view model returns at that time.
     */
    private val baxterAdDetailsController by lazy {
        BaxterAdDetailsController(
            lifecycle,
            baxterAdManagerFactory,
            adTargeting,
            tracker,
            adValue,
            adViewModel.getAdPosition()
        )
    }
    /**
     * The experiment flag is read once per fragment instance. It decides both the tracker setup
     * and whether the seller state feeds the contact dialog and the consumer-rights box.
     */
    private val hasContactPhone: Boolean by lazy {
        experimentHelper.isEnabled("DECISION-317")
    }
    /**
     * Bound to the fragment's view, so it may be used only while the view exists, between
     * onViewCreated and view destruction.
     */
    private val binding by viewBinding(AdDetailsBinding::bind)
    /**
     * Created on first use from three view models and the phone flag. Accessing it first touches
     * hasContactPhone and the view models.
     */
    private val pageTracker by lazy {
        trackerHelperFactory.create(
            adViewModel,
            ratingViewModel,
            adSectionSellerViewModel,
            hasContactPhone
        )
    }

    /**
     * Looked up by container id in prepareAdSections. Until then the scroll listener skips the
     * image translation through the null check.
     */
    private var adSectionImageFragment: AdSectionImageFragment? = null
    /**
     * Found by tag in onViewStateRestored after onCreate has added it. It is used to load ratings
     * and to route the call button to callSeller.
     */
    private var adSectionSellerFragment: AdSectionSellerFragment? = null
    /**
     * A ViewStub can be inflated only once, and the lazy delegate makes sure the banner is
     * inflated at most once, on the first medical ad check.
     */
    private val medicalWarningBannerStub by lazy { binding.medicalWarningBannerStub.inflate() }

    private val roAdDeliveryView: View? by lazy {
        roAdDeliveryViewFactory.getOrNull()
        null
    }

    /**
     * Needs requireView(), so the first access must happen after the view exists; onViewCreated
     * reaches it through applyPriceBackground. The visibility lambda is evaluated again each time
     * it is asked. The button shows only when the ad is active, the flag is on, and the ad is not
     * the user's own or has no advert message. Example: an own ad with a message gives (false ||
     * false) and stays hidden.
     */
    private val adFavoriteController by lazy {
        val isFavoriteEnabled = experimentHelper.isEnabled("DV-2086")
        AdFavoriteController(
            requireView(),
            adViewModel,
            { adValue },
            { (!adViewModel.isOwnOrUserAd() || adViewModel.getAdvertMessage() == null) && adValue.isActive && isFavoriteEnabled },
            pageTracker,
            isFavoriteEnabled
        )
    }
    private var contactFormFragment: ContactFormFragment? = null

    // Set when the checkout reports that the ad can no longer be bought
    private val adSectionBookingOwner = mutableStateOf(false)

    /**
     * Sends the slider ads gathered in categoriesList, which stays empty until the recommended ads
     * load.
     */
    override fun trackingParams() = pageTracker.buildParameters(categoriesList, adValue.campaignSource)

    /**
     * A refresh only fetches the ad user details again; the ad itself is not reloaded here.
     */
    override fun onRefresh() {
        adViewModel.fetchAdUserDetail()
    }

    /**
     * Makes openMessage send the chat-reply click event and record the view count only once per
     * fragment instance.
     */
    private var viewCounted = false
    /**
     * Set by callSeller when phone numbers must first be loaded, and cleared by showContactDialog.
     * observePhones opens the dialog only while it is set, so phones loaded for any other reason
     * do not pop up a dialog.
     */
    private var contactDialogPending = false
    /**
     * Filled from loaded similar-ads sliders and sent with page tracking. A reload replaces its
     * contents.
     */
    private val categoriesList = mutableListOf<Ad>()
    /**
     * The open favourite tooltip, kept so that any scroll can dismiss it and drop the reference.
     */
    private var tooltipPopup: PopupWindow? = null

    @Inject
    lateinit var roAdDeliveryViewFactory: Optional<Any>

    /**
     * Given to the booking view. Its result comes back to bookingLoginLauncher, which rebuilds the
     * booking section after a successful login.
     */
    private val launchBookingLogin: () -> Unit = {
        bookingLoginLauncher.launch(IntentFactory.createLoginIntent(requireContext()))
    }

    /**
     * Runs after a sign-in that was started for buying with delivery succeeds (see
     * handleUnifiedBuyWithDeliveryLogIn).
     */
    @Inject
    lateinit var checkoutNextStep: () -> Unit

    @Inject
    lateinit var dispatchers: AppCoroutineDispatchers

    @Inject
    lateinit var askForDeliveryFragmentProvider: Optional<Any>

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var bugTracker: BugTracker

    @Inject
    lateinit var sellerSettingsRepository: SellerSettingsRepository

    @Inject
    lateinit var carPartsExperimentWrapper: CarPartsPostingExperimentWrapper

    @Inject
    lateinit var carPartsCompatibilityAdDetailsPageExperimentWrapper: CarPartsCompatibilityAdDetailsPageExperimentWrapper

    @Inject
    lateinit var carsPostingPartnerLinkWrapper: CarsPostingPartnerLinkWrapper

    /**
     * Activity-result launchers must be registered before the fragment reaches the created state,
     * which is why both are property initializers rather than being set up in a lifecycle method.
     */
    private val unifiedBuyLoginLauncher =
        registerForActivityResult(AccountResultContract, ::handleUnifiedBuyWithDeliveryLogIn)

    /**
     * Only RESULT_OK is handled. The booking data is fetched again on the IO dispatcher and the
     * view is rebuilt when booking data comes back. Any other outcome leaves the section as it
     * was; unlike prepareBookingSection, nothing is hidden here.
     */
    private val bookingLoginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            lifecycleScope.launch(dispatchers.io) {
                val bookingState = getBookingData()
                if (bookingState is BookingDataOptions.BookingData) {
                    buildBookingView(bookingState)
                }
            }
        }
    }

    /**
     * Results that arrive here are passed to every child fragment, so children that started
     * activities through this fragment still get their results.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        dispatchActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering in onAttach lets the view model's observer see every lifecycle event from
        // creation onward.
        adViewModel.registerLifecycleObserver(lifecycle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ad is stored before any view exists; prepareContactDialogParams sets it again along
        // with any cached phones.
        contactDialogParams.ad = adValue
        // Only phone-contact ads watch the phone state. The flow is tied to the fragment lifecycle
        // (this), not the view's, so it keeps running when the view is recreated.
        if (adValue.contact.isPhone) {
            observePhones()
        }

        // The seller section is added only on first creation. After recreation the fragment
        // manager restores it, and adding it again would create a second copy under the same tag.
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                add(
                    R.id.adSectionSellerFragment,
                    AdSectionSellerFragment::class.java,
                    null,
                    "AdSectionSellerFragment"
                )
            }
        }

        // In dev mode a feedback menu is attached. The session is captured so the user id is read
        // each time the lambda runs, not when the observer is built.
        if (devUtils.isDevMode()) {
            val session = userSession
            lifecycle.addObserver(
                FeedbackMenuObserver(requireActivity(), adValue, TrackerSession { session.getUserId() })
            )
        }

        // When a child reports that checkout is no longer available, this state turns true. The
        // delivery prices fragment reads the same state as its expandedState.
        childFragmentManager.setFragmentResultListener("result_checkout_not_available_anymore", this) { _, _ ->
            adSectionBookingOwner.value = true
        }

        adViewModel.showFavoritesLoginWall.attach(this)
        adSlidersViewModel.showFavoritesLoginWall.attach(this)
    }

    override fun onPause() {
        super.onPause()
        baxterAdDetailsController.onPause()
        // Related ads and configuration changes such as rotation do not count as leaving the page,
        // so a rotation does not send a leave event.
        if (!adViewModel.isRelatedAd && !requireActivity().isChangingConfigurations) {
            pageTracker.eventAdPageLeave()
        }
    }

    override fun onResume() {
        super.onResume()
        baxterAdDetailsController.onResume(requireView())
        // First-visibility work (ratings, view counts, bottom-scroll detection) runs only while
        // the view model still reports the ad as first visible.
        if (adViewModel.isFirstVisible) {
            onFirstVisible()
        }
        pageTracker.eventAdPageUncover()
        // User details are fetched again on every resume, not only on the first one.
        adViewModel.fetchAdUserDetail()
        // Compatibility is fetched only while visible and resumed. See the guard in
        // quadaVanCompatibilityExperimentInit.
        quadaVanCompatibilityExperimentInit(adValue.id)

        // Related ads are requested on every resume with the current ad.
        adSlidersViewModel.loadRelatedAds(adValue)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The report section is only shown on ads of other users
        if (activity != null && !adViewModel.isOwnOrUserAd()) {
            // The report ViewStub is inflated only for other users' ads, so own ads never create
            // the report button.
            AdReportBinding.bind(binding.reportAdViewStub.inflate()).reportAdButton.setOnClickListener {
                AdReportActivity.start(requireActivity(), adValue.id)
            }
        }
        // Own ads hide the contact form, because there is no one to contact.
        if (adViewModel.isOwnOrUserAd()) {
            binding.contactForm.contactFormContainer.isVisible = false
        }

        // The order matters. The first use of adFavoriteController comes later at
        // applyPriceBackground and needs the view, and setObservers must run before restoreState
        // so that restored values reach the collectors.
        prepareDelivery()

        prepareCarPartsExperiment()

        prepareAdSliders()

        prepareContactDialogParams()

        setUpAdSectionParameters()

        // Both branches draw into adSectionBaxterUnderParameters. The flag chooses between the
        // under-parameters ad slot and, otherwise, the car report.
        if (experimentHelper.isEnabled("EUADS-3204")) {
            attachBaxterUnderParametersView()
        } else {
            // With no category id the category is null, the ancestor sequence below is empty, and
            // the check is false.
            val category = adValue.categoryId?.let {
                categories.getCategory(it)
            }
            // The car report is shown in Romania for ads under the parent category "84"
            val isInCarsCategory = generateSequence(category?.parent) { it.parent }.any { it.id == "84" }
            if (country == Country.Romania && isInCarsCategory) {
                attachCarReportView()
            }
        }
        adFavoriteController.applyPriceBackground()
        prepareFavoriteButton()
        prepareTopBar()
        prepareTrackingScroll()
        prepareAdSections()
        setObservers()
        // State is restored only after recreation and after the observers above are in place.
        if (savedInstanceState != null) adViewModel.restoreState()
        registerContactResult()
        prepareContactForm()
        // Each collector below is tied to viewLifecycleOwner, so it stops when the view is
        // destroyed and starts again with the next view.
        collectLifecycleFlow(viewLifecycleOwner, adViewModel.getPhoneProtectedFlowState()) {
            updateContactForm(it)
        }
        // The ad flow carries the favourite flag. Each change refreshes the options menu, the
        // favourite controller and the floating button.
        collectLifecycleFlow(viewLifecycleOwner, adViewModel.getAdFlow()) {
            activity?.invalidateOptionsMenu()
            adFavoriteController.setLiked(it)
            binding.floatingFavoriteButton.setFavorite(it)
        }
        collectLifecycleFlow(viewLifecycleOwner, adViewModel.getDeliverySheetFlow()) {
            showCostsBreakdown()
        }
        collectLifecycleFlow(viewLifecycleOwner, adViewModel.viewCountEvents) {
            handleAdViewCountResult(it)
        }
        // Page tracking is requested each time the can-show state turns true.
        collectLifecycleFlow(viewLifecycleOwner, adViewModel.getCanShowState()) {
            if (it) trackAdPage()
        }
        // Runs after setObservers so that the seller-state collector works on the same view
        // lifecycle.
        setTraderTypeToPhoneButtonsController()

        // The floating favourite button handles clicks only when the same flag that enables the
        // controller is on.
        if (experimentHelper.isEnabled("DV-2086")) {
            binding.floatingFavoriteButton.setOnFavoriteClick(::onFavoriteClick)
        }
    }

    /**
     * Runs after onViewCreated, also on first creation with a null bundle, which is why the seller
     * fragment is looked up here rather than in onViewCreated.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        adSectionSellerFragment =
            childFragmentManager.findFragmentByTag("AdSectionSellerFragment") as? AdSectionSellerFragment
        // If the lookup finds nothing, no call listener is set and the seller section's call
        // button does nothing here.
        adSectionSellerFragment?.setOnCallClick(::callSeller)

        // The favourite controller appears only when the top flag is false, that is, when the
        // scroll is already past the image height.
        if (!adViewModel.getOnTopFlow().value) {
            adFavoriteController.show()
        }
    }

    /**
     * Returns null when no form has been committed under that tag, or when the fragment under it
     * is of another type.
     */
    private fun findContactFormFragment(): ContactFormFragment? {
        return childFragmentManager.findFragmentByTag("ContactFormFragment")
                as? ContactFormFragment
    }

    /**
     * Turns phone-loading states into form and dialog effects. Loading toggles the form's spinner.
     * A successful load opens the dialog only if callSeller asked for it. A failure shows a
     * snackbar. Cleared resets the form's phone state.
     */
    private fun observePhones() {
        collectLifecycleFlow(this, adPhoneViewModel.phonesState) { state ->
            val contactForm = childFragmentManager.findFragmentByTag("ContactFormFragment") as? ContactFormFragment
            contactForm?.setLoading(state is PhonesState.Loading)
            if (state is PhonesState.Loaded) {
                val error = state.result.exceptionOrNull()
                if (error == null) {
                    // the dialog is shown only when the user asked for the phone numbers
                    if (contactDialogPending) {
                        // The list is opened only if it is an ArrayList<String>; a result of any
                        // other type opens nothing.
                        @Suppress("UNCHECKED_CAST")
                        (state.result.getOrNull() as? ArrayList<String>)?.let { showContactDialog(it) }
                    }
                } else {
                    // The service's refusal past the day's limit (403) also shows the form's limit notice.
                    if ((error as? HttpException)?.code() == 403) contactForm?.showPhoneLimitReached()
                    // The message is chosen in order: the error text parsed from the HTTP body,
                    // then the exception's own message, then the default error string.
                    val message = (error as? HttpException)
                        ?.parseErrorBody(PhonesErrorResponse.serializer())
                        ?.error
                        ?.message
                        ?: error.message
                        ?: getString(R.string.error_default)
                    // The error is cleared only while a view exists to show the snackbar on.
                    view?.let {
                        CustomSnackbar.createDefault(it, message = message).show()
                        adPhoneViewModel.clearError()
                    }
                }
            } else if (state is PhonesState.Cleared && contactForm != null) {
                contactForm.resetPhoneState()
            }
        }
    }

    /**
     * Runs once the ad is first visible. It loads ratings, starts watching the view count, and
     * adds a scroll listener that marks the ad as viewed when the end of the content is reached.
     */
    private fun onFirstVisible() {
        adSectionSellerFragment?.loadRatingData()
        collectLifecycleFlow(viewLifecycleOwner, adViewModel.getViewCountValueFlow()) {
            if (it != null) prepareViewCount()
        }
        adViewModel.fetchCountViewsAd()
        var shouldUpdate = false
        val adBinding = binding
        adBinding.adScrollContent.viewTreeObserver.addOnScrollChangedListener {
            // The end is reached when the first child's bottom fits within height plus scroll.
            // Example: bottom 3000, height 1000, scrollY 2000 gives 3000 <= 3000, which counts as
            // the end.
            if (adBinding.adScrollContent.getChildAt(0).bottom <= adBinding.adScrollContent.height + adBinding.adScrollContent.scrollY) {
                // shouldUpdate keeps markViewed from repeating while the user stays at the end. It
                // is reset as soon as they scroll up, and isViewTracked stops any repeat after
                // tracking has been done.
                if (!shouldUpdate && !adViewModel.isViewTracked()) {
                    adViewModel.markViewed()
                    shouldUpdate = true
                }
            } else {
                shouldUpdate = false
            }
        }
    }

    /**
     * Delivery collectors are used only when the delivery configuration is on. The loading
     * collector after them always runs but draws skeletons only for delivery ads.
     */
    private fun setObservers() {
        if (LanvoMexHelper.isLanvoMexEnabled(configurationPreference)) {
            collectLifecycleFlow(viewLifecycleOwner, deliveryViewModel.checkoutState) { state ->
                if (state is CheckoutState.Ready) {
                    binding.lanvomexBtnFirst.setCheckoutState(state)
                }
            }
            // Null delivery info is filtered out. Each non-null value is copied into the view
            // model and into the ad's quantity and weight before the buy button is inflated, so
            // the quantity picker opened from it sees those values.
            collectLifecycleFlow(viewLifecycleOwner, deliveryViewModel.adDeliveryInfo.filterNotNull()) { info ->
                adViewModel.deliveryInfo = info
                adViewModel.setMatched(true)
                // Each allowed quantity is converted to Int before it is stored on the ad.
                adValue.allowedQuantity = info.delivery.allowedQuantity.map { it.toInt() }
                adValue.weight = info.product.weight
                binding.lanvomexBtnFirst.inflate(adValue, info) {
                    QuantityPickerBottomSheetFragment.newInstance(adValue, info)
                        .show(childFragmentManager, null)
                }
                // The container stays visible only while delivery is enabled in the received info.
                binding.deliveryUaContainer.isVisible = info.delivery.isEnabled
                binding.floatingFavoriteButton.setAd(adValue)
                trackAdPage()
                // Estimated costs are shown only when at least one shipping method exists. The
                // tracker is told either way.
                val hasEstimatedCosts = info.delivery.shipping.methods.isNotEmpty()
                if (hasEstimatedCosts) {
                    binding.lanvomexBtnFirst.setEstimatedDeliveryCost(info.delivery.shipping.methods)
                }
                pageTracker.pageDeliveryCost(hasEstimatedCosts)
            }
        }
        collectLifecycleFlow(viewLifecycleOwner, deliveryViewModel.loading) { isLoading ->
            if (adValue.hasDelivery) {
                prepareDeliverySkeleton(isLoading)
            }
        }
    }

    /** The consumer-rights box under the seller (nowhere in the tree; written from its call above and its trackers). */
    @androidx.compose.runtime.Composable
    private fun TraderInfoConsumerRights(traderInfo: com.norravia.useraccounts.data.TraderInfo?) {
        // A null traderInfo gives a null trader type and turns isTradeRights off. Only the
        // BUSINESS trading type turns it on.
        val traderType = traderInfo?.toTradingTypeName()
        // A link click is tracked before the URL is opened, so the event is sent even if the
        // navigation takes the user away.
        app.ad.views.TradeInfoRightsBox(
            isTradeRights = traderInfo?.tradingType == com.norravia.useraccounts.data.TradingType.BUSINESS,
            linkClickAction = { url ->
                pageTracker.eventConsumerRightsLink(url, traderType, context)
                startActivity(com.norravia.common.util.createUrlIntent(url))
            },
            showTradeRightsClickAction = { expanded -> pageTracker.eventTradeRights(expanded, traderType) },
            modifier = Modifier.padding(16.dp),
        )
    }

    /**
     * Does nothing unless the phone experiment is on. In that case each successful seller state
     * updates the dialog's trader type, but only when a name can be derived, and redraws the
     * consumer-rights box.
     */
    private fun setTraderTypeToPhoneButtonsController() {
        if (hasContactPhone) {
            collectLifecycleFlow(viewLifecycleOwner, adSectionSellerViewModel.uiState) {
                if (it is AdSectionSellerViewModel.UiState.Success) {
                    it.traderInfo?.let { traderInfo ->
                        traderInfo.toTradingTypeName()?.let { tradingTypeName ->
                            contactDialogParams.traderType = tradingTypeName
                        }
                    }
                    binding.traderInfoConsumerRights.withOlxTheme {
                        TraderInfoConsumerRights(it.traderInfo)
                    }
                }
            }
        }
    }

    /**
     * The composition is disposed when the view tree lifecycle is destroyed, so it is not kept
     * past the fragment's view.
     */
    private fun attachBaxterUnderParametersView() {
        binding.adSectionBaxterUnderParameters.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        binding.adSectionBaxterUnderParameters.withOlxTheme {
            val controller = baxterAdDetailsController
            ZaldaLinUnderParameters(controller::setUpAdUnderParameters, Modifier.fillMaxWidth())
        }
    }

    /**
     * The VIN token is read from the "key" entry of the parameter keyed "vin". It falls back to an
     * empty string when the parameter, the entry or a String value is missing.
     */
    private fun attachCarReportView() {
        binding.adSectionBaxterUnderParameters.withOlxTheme {
            val vinToken =
                adValue.params.find { it.key == "vin" }?.value?.get("key") as? String ?: ""
            context?.let { CarReportView(context = it, vin = vinToken) }
        }
    }

    /**
     * The top bar follows two flows: the favourite state and the on-top state set by the scroll
     * listener.
     */
    private fun prepareTopBar() {
        binding.adTopBar.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.adTopBar.withOlxTheme {
            val isFavorite by adViewModel.getAdFlow().collectAsStateWithLifecycle()
            val isTitleVisible by adViewModel.getOnTopFlow().collectAsStateWithLifecycle()
            // the bar becomes opaque once the title is scrolled away
            val alpha = if (isTitleVisible) 0.0f else 1.0f
            // The background fades over 800 ms with linear easing. Example: while on top, alpha is
            // 0 and the bar is transparent; once the scroll passes the image, the colour animates
            // to fully opaque.
            val backgroundColor by animateColorAsState(
                olxTheme().colors.backgroundPrimary.copy(alpha = alpha),
                tween(800, 0, LinearEasing),
                ""
            )
            AdTopBar(
                isFavorite,
                { activity?.onBackPressedDispatcher?.onBackPressed() },
                {
                    pageTracker.eventShareAd()
                    startActivity(shareIntent(requireContext(), adValue.url, adValue.title))
                },
                { onFavoriteClick() },
                isTitleVisible,
                experimentHelper.isEnabled("DV-2086"),
                backgroundColor
            )
        }
    }

    /**
     * Each scroll moves the image, updates the favourite controller, dismisses any tooltip and
     * sets the on-top state. Example: with imageHeight 600, scrollY 599 is on top and 600 is not.
     */
    private fun prepareTrackingScroll() {
        binding.adScrollContent.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            adSectionImageFragment?.applyScrollTranslation(scrollY)
            adFavoriteController.onScrollChanged(scrollY)
            tooltipPopup?.let {
                it.dismiss()
                tooltipPopup = null
            }
            adViewModel.setOnTop(scrollY < adFavoriteController.imageHeight)
        }
    }

    /**
     * Both a loaded result and an error mark the sliders as prepared and request tracking, so a
     * failed recommendation load does not hold back page tracking.
     */
    private fun prepareAdSliders() {
        collectLifecycleFlow(viewLifecycleOwner, adSlidersViewModel.getRecommendedAdsFlow()) { state ->
            if (state is AdListRepository.AdListState.AdListLoadedState) {
                // When the loaded model has no ads list, categoriesList keeps its previous
                // contents.
                state.model.ads?.let { categoriesList.clear(); categoriesList.addAll(it) }
                adViewModel.setRecommendedAdViewPrepared(true)
                trackAdPage()
            } else if (state is AdListRepository.AdListState.AdListErrorState) {
                adViewModel.setRecommendedAdViewPrepared(true)
                trackAdPage()
            }
        }
        binding.adSliders.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            withOlxTheme {
                val sellerAdsTracker = pageTracker.moreFromSellerTracker
                // The seller slider is built only when the seller has other ads; otherwise takeIf
                // returns null and listOfNotNull drops it.
                val sellerSlider = SliderSpec(
                    adSlidersViewModel.getOtherAdsFromSellerFlow().collectAsState().value,
                    stringResource(R.string.other_ads_from_this_seller),
                    sellerAdsTracker::onVisibleVertically,
                    sellerAdsTracker::onHorizontallyVisibleAdIdsChanged,
                    {
                        pageTracker.eventMoreFromThatSellerSliderClick(adValue)
                        openSellerProfile(adValue)
                    }
                ).takeIf { adValue.user.hasOtherAds }
                val similarAdsTracker = pageTracker.recommendationsTracker
                val similarSlider = SliderSpec(
                    adSlidersViewModel.getRecommendedAdsFlow().collectAsState().value,
                    stringResource(R.string.see_also),
                    similarAdsTracker::onVisibleVertically,
                    similarAdsTracker::onHorizontallyVisibleAdIdsChanged
                )
                val lastViewedAdsTracker = pageTracker.ipLastSeenTracker
                val lastViewedSlider = SliderSpec(
                    adSlidersViewModel.getRecentlyViewedAdsFlow().collectAsState().value,
                    stringResource(R.string.last_viewed_ads),
                    lastViewedAdsTracker::onVisibleVertically,
                    lastViewedAdsTracker::onHorizontallyVisibleAdIdsChanged
                )
                // The order here is the display order. The recently viewed slider is added only
                // when the view model's check allows it.
                val sliders = listOfNotNull(
                    sellerSlider,
                    similarSlider,
                    if (adSlidersViewModel.isDe3014Enabled()) lastViewedSlider else null
                )
                // The context is taken once during composition, and the BTR click calls
                // showBTRBottomSheet on it.
                val fragmentContext = requireContext()
                AdSlidersSection(
                    adSlidersViewModel,
                    sliders,
                    { adClicked(it) },
                    onBtrClick = fragmentContext::showBTRBottomSheet
                )
            }
        }
    }

    /**
     * Called on every loading emission and replaces the compose content each time. Only Romania
     * and Ukraine have skeletons; other countries get empty content.
     */
    private fun prepareDeliverySkeleton(isLoading: Boolean) {
        binding.deliverySkeleton.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            withOlxTheme {
                when (country) {
                    Country.Romania -> deliveryRoSkeleton(isLoading)
                    Country.Ukraine -> deliveryUaSkeleton(isLoading)
                    else -> {}
                }
            }
        }
    }

    /**
     * Draws the id and views row, where a null count is passed on as is, and then may show the
     * user's online or last-seen text.
     */
    private fun prepareViewCount() {
        val views = adViewModel.getViewCountValueFlow().value?.count
        binding.adIdViews.withOlxTheme {
            AdIdReportView(
                Modifier
                    .background(olxTheme().colors.backgroundDivider)
                    .padding(horizontal = 16.dp, vertical = 4.dp),
                adViewModel.getAd().id,
                views,
                null
            )
        }

        // Online text needs a known user, a logged-in viewer and a visible contact form. Formatted
        // last-seen text is used first, and "online" only when there is no last-seen date.
        val adUser = adViewModel.getAdUserValueFlow().value
        if (adUser != null && adViewModel.isLoggedIn) {
            if (binding.contactForm.contactFormContainer.visibility == View.VISIBLE) {
                val lastSeenText = adUser.lastSeen?.let { DateFormatUtils.formatLastSeen(requireContext(), Locale.getDefault(), adUser.isOnline, it) }
                if (lastSeenText != null) {
                    binding.contactForm.textIsOnline.text = lastSeenText
                    showOnlineText()
                } else if (adUser.isOnline) {
                    binding.contactForm.textIsOnline.text = getString(R.string.user_is_online)
                    showOnlineText()
                }
            }
        }
    }

    /**
     * The parameters table is shown only when configuration enables it and no specializations
     * parameter is present. Otherwise the tags builder is told to include what the table would
     * have shown.
     */
    private fun setUpAdSectionParameters() {
        val hasSpecializations = servicesMeldaVelHelper.isParamPresent(adValue.params.specializations())
        val showParameters = adDetailViewConfiguration.isParametersSectionEnabled && !hasSpecializations
        binding.adSectionParameters.withOlxTheme {
            Column {
                val deliveryParameters = buildAdParamsForTags(
                    adValue,
                    adViewModel.getFilteredParams(),
                    adValue.hasDelivery && adDetailViewConfiguration.isDeliveryParametersEnabled,
                    !showParameters
                )
                if (deliveryParameters.isNotEmpty()) {
                    AdParamsSection(deliveryParameters, Modifier.padding(4.dp), ::showCostsBreakdown)
                    HorizontalDivider(thickness = 8.dp, color = olxTheme().colors.backgroundDivider)
                }
                // Example: with specializations present, showParameters is false, the list is
                // empty and neither the table nor its divider is drawn.
                val parameters = buildAdParamsForTable(adValue, adViewModel.getFilteredParams())
                    .takeIf { showParameters }
                    ?: emptyList()
                if (parameters.isNotEmpty()) {
                    AdParametersTableSection(parameters, Modifier.padding(16.dp))
                    HorizontalDivider(thickness = 8.dp, color = olxTheme().colors.backgroundDivider)
                }
            }
        }
    }

    /**
     * If a form is already under its tag, for example after recreation, it is reused. Otherwise
     * chat is allowed only when there is no partner link, no form partner and the ad offers chat.
     * With neither chat nor phone the container is hidden.
     */
    private fun prepareContactForm() {
        contactFormFragment = findContactFormFragment()
        if (contactFormFragment == null) {
            val isChat = !hasPartnerLink() && !Partner.isFormPartner(adValue.externalUrl) && adValue.contact.isChat
            if (!isChat && !adValue.contact.isPhone) {
                binding.contactForm.contactFormContainer.isVisible = false
            } else {
                carsPostingPartnerLinkWrapper.applyChatForPartnerUsers(
                    partsConfigurationManagementRepository,
                    viewLifecycleOwner,
                    adValue.user.id,
                    isChat
                ) { showContactForm(it) }
            }
        }
    }

    /**
     * The result keys are checked in order and only the first true one acts: message sent, then
     * message button, then call button.
     */
    private fun registerContactResult() {
        childFragmentManager.setFragmentResultListener(
            "request_contact_form",
            viewLifecycleOwner
        ) { _, result ->
            if (result.getBoolean("result_contact_form_message_sent")) {
                pageTracker.eventChatReplySent(adCompatibility.hasData())
            } else if (result.getBoolean("result_message_button_click")) {
                openMessage()
            } else if (result.getBoolean("result_call_button_click")) {
                callSeller()
            }
        }
    }

    /**
     * For own ads the contact form is replaced by owner actions. An existing owner fragment is
     * reused by tag. The deep-link action is cleared after use, so a later call does not apply it
     * again.
     */
    private fun hideOwnerActions() {
        if (adViewModel.isOwnOrUserAd()) {
            binding.contactForm.contactFormContainer.isVisible = false
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.ownerActionsContainer,
                    childFragmentManager.findFragmentByTag("OwnerActionsFragment")
                        ?: myAdsWidgetsProvider.fragmentFor(adViewModel.getDeepLinkAction()),
                    "OwnerActionsFragment"
                )
                .commit()
            adViewModel.setDeepLinkAction(null)
        }
    }

    /**
     * Forwards the phone-protection state to the form, if one is attached.
     */
    private fun updateContactForm(isPhoneProtected: Boolean) {
        val fragment = childFragmentManager.findFragmentByTag("ContactFormFragment") as? ContactFormFragment
        fragment?.setPhoneProtected(isPhoneProtected)
    }

    private fun showOnlineText() {
        // Skipped when the fragment is detached.
        if (context != null) {
            binding.contactForm.textIsOnline.showWithDelay(400L, 3500L)
        }
    }

    /**
     * Runs only if the fragment is visible and resumed at call time. Fetching and building the
     * widgets run in sequence in one coroutine, so the widgets always see the newly fetched data.
     */
    private fun quadaVanCompatibilityExperimentInit(adId: String) {
        if (isVisible && isResumed) {
            lifecycleScope.launch(carPartsCompatibilityAdDetailsPageExperimentWrapper.coroutineContext) {
                fetchCompatibilityData(adId)
                prepareCompatibilityWidgets(adId)
            }
        }
    }

    /**
     * If the fetch throws, the coroutine ends before the snapshot list changes and before
     * prepareCompatibilityWidgets runs.
     */
    private suspend fun fetchCompatibilityData(id: String) {
        // The fetch runs on IO. The snapshot list is replaced back on the caller's main-thread
        // lifecycleScope.
        adCompatibility = withContext(dispatchers.io + carPartsCompatibilityAdDetailsPageExperimentWrapper.coroutineContext) {
            compatibilityPartsRepository.fetchCompatibility(id)
        }
        compatibilityAdPage.clear()
        // clear followed by addAll means readers see the new data sorted by
        // CompatibilityComparator, not appended to the old data.
        compatibilityAdPage.addAll(adCompatibility.data.compatibilities.sortedWith(CompatibilityComparator()))
    }

    /**
     * Nothing happens unless the parts experiment is enabled for these resources. The wrapper gets
     * both a first-version and a second-version builder and calls the one it picks.
     */
    private fun prepareCompatibilityWidgets(id: String) {
        if (carPartsCompatibilityAdDetailsPageExperimentWrapper.isPartsExperimentEnabled(resources)) {
            carPartsCompatibilityAdDetailsPageExperimentWrapper.refreshListOfAllowedCategoriesForExperiment(
                adValue.categoryId,
                lifecycleScope,
                compatibilityAdPage,
                partsConfigurationManagementRepository,
                experimentHelper,
                {
                    createAdCompatibilityViewAndMakeItVisible(
                        id,
                        adValue.categoryId,
                        Widget.Type.PART_COMPATIBILITY_AD_PAGE
                    )
                },
                {
                    createAdCompatibilityV2ViewAndMakeItVisible(
                        id,
                        adValue.categoryId,
                        Widget.Type.PART_COMPATIBILITY_AD_PAGE_V2
                    )
                }
            )
        }
    }

    /**
     * Hands the current compatibility data, the snapshot list and the binding to the wrapper,
     * which builds the widget.
     */
    private fun createAdCompatibilityViewAndMakeItVisible(adId: String, categoryId: String?, widgetType: Widget.Type) {
        carPartsCompatibilityAdDetailsPageExperimentWrapper.createAdCompatibilityViewAndMakeItVisible(
            widgetType,
            adId,
            requireContext(),
            lifecycleScope,
            binding,
            adCompatibility,
            compatibilityAdPage,
            widgetComposableFactoryView,
            parentFragmentManager,
            categories,
            sellerSettingsRepository,
            categoryId
        )
    }

    /**
     * Same as the first version, with a click callback added.
     */
    private fun createAdCompatibilityV2ViewAndMakeItVisible(adId: String, categoryId: String?, widgetType: Widget.Type) {
        carPartsCompatibilityAdDetailsPageExperimentWrapper.createAdCompatibilityV2ViewAndMakeItVisible(
            widgetType,
            adId,
            requireContext(),
            lifecycleScope,
            binding,
            adCompatibility,
            compatibilityAdPage,
            widgetComposableFactoryView,
            parentFragmentManager,
            categories,
            categoryId,
            sellerSettingsRepository
        ) {
            // The click sends an event with the ad's parameters and scrolls to 250 px above the
            // compatibility container. Example: a container top at 1800 scrolls to 1550.
            tracker.trackEvent("ad_compatibility_check_click") { AdAnalytics.addAdParams(this, adValue) }
            binding.adScrollContent.smoothScrollTo(0, binding.adCompatibilityContainer.top - 250)
        }
    }

    /**
     * The wrapper decides from the category whether to call back. When it does, the batch widget
     * is added.
     */
    private fun prepareCarPartsExperiment() {
        carPartsExperimentWrapper.establishAdCompatibilityUiComponentIfAvailableBasedOn(
            adValue.categoryId,
            partsConfigurationManagementRepository,
            experimentHelper
        ) { addCompatibilityBatchWidget() }
    }

    /**
     * The widget is added before the container is made visible, so the container never shows
     * empty.
     */
    private fun addCompatibilityBatchWidget() {
        binding.adCompatibilityBatchContainer.addView(
            widgetFactoryView.createAdWidget(
                adValue.id,
                lifecycleScope,
                Widget.Type.PART_COMPATIBILITY,
                requireActivity(),
                parentFragmentManager,
                widgetConfig = WidgetConfig()
            )
        )
        binding.adCompatibilityBatchContainer.isVisible = true
    }

    /**
     * Non-delivery ads skip every delivery section. For delivery ads the cost prices, the optional
     * extra view and the ask-for-delivery provider are prepared in that order.
     */
    private fun prepareDelivery() {
        if (!adValue.hasDelivery) {
            return
        }
        prepareQuanoTo()
        addRoAdDeliveryView()
        prepareAskForDelivery()
    }

    private fun prepareQuanoTo() {
        if (adDetailViewConfiguration.isQuanoToEnabled && adValue.hasDelivery) {
            // replace, not add, so running this again swaps the costs fragment instead of stacking
            // a second one.
            childFragmentManager.commit {
                val containerId = binding.deliveryContainer.id
                val costsFragment = AdDeliveryPricesFragment.newInstance(adValue)
                // Loaded costs are stored in the view model, where showCostsBreakdown reads them.
                // Until this runs, a breakdown request does nothing.
                costsFragment.setOnCostsLoaded { formattedAdCosts: FormattedAdCosts ->
                    adViewModel.formattedAdCosts.value = formattedAdCosts
                    adViewModel.onAdCostsUpdated()
                    pageTracker.trackAdCosts()
                }
                // "Price details" opens the breakdown of these costs, as the delivery parameters do.
                costsFragment.onPriceClick = { showCostsBreakdown() }
                costsFragment.expandedState = adSectionBookingOwner
                replace(containerId, costsFragment)
            }
            binding.deliveryDivider.visibility = View.VISIBLE
        }
    }

    /**
     * The extra view is inserted at the delivery container's index, so it sits directly above the
     * container. With no parent nothing is added, and the divider follows the inserted view's
     * visibility.
     */
    private fun addRoAdDeliveryView() {
        val deliveryView = roAdDeliveryView ?: return
        val parent = binding.deliveryContainer.parent as? ViewGroup
        val index = parent?.indexOfChild(binding.deliveryContainer) ?: 0
        parent?.addView(deliveryView, index)
        binding.deliveryDivider.bindVisibility(deliveryView)
    }

    private fun prepareAskForDelivery() {
        askForDeliveryFragmentProvider.getOrNull()
    }

    /**
     * Skipped when detached. Cached phones, when present, are copied so a dialog can open without
     * loading them again.
     */
    private fun prepareContactDialogParams() {
        if (context != null) {
            contactDialogParams.ad = adValue
            adPhoneViewModel.phones?.let { contactDialogParams.phones = it }
        }
    }

    /**
     * The tooltip is offered only on other users' ads and only when the tooltip preference allows
     * it. The controller is then synced with the current scroll position.
     */
    private fun prepareFavoriteButton() {
        if (!adViewModel.isOwnOrUserAd()) {
            if (TooltipPreferences.shouldShowFavoriteTooltip(requireContext())) {
                showFavouriteTooltipText(adFavoriteController.favoriteButton)
            }
        }
        adFavoriteController.onScrollChanged(binding.adScrollContent.scrollY)
    }

    private fun showFavouriteTooltipText(floatingFavoriteButton: FloatingActionButton?) {
        // The popup opens after 750 ms. isAdded is checked because the fragment may have been
        // detached during the delay.
        floatingFavoriteButton?.postDelayed({
            if (isAdded) {
                val data = favoriteAdTooltipDataSupplier.get()
                tracker.track(data.shownEvent)
                val title = getString(data.titleRes)
                val message = getString(data.messageRes)
                val action = data.action
                tooltipPopup = showTooltip(
                    floatingFavoriteButton,
                    title,
                    message = message,
                    actionText = action?.let { getString(it.labelRes) },
                    onClose = {
                        tracker.trackEvent(data.closeEvent) { trackFavouriteTooltipText(data) }
                    },
                    onActionClick = {
                        data.action?.let { clickedAction ->
                            tracker.trackEvent(clickedAction.clickEvent) { trackFavouriteTooltipAction(clickedAction) }
                        }
                        when (data.action) {
                            // Only the LOGIN action opens a screen; a null action does nothing
                            // beyond tracking.
                            FavoriteAdTooltipData.Action.LOGIN -> context?.let {
                                startActivity(IntentFactory.createLoginIntent(it))
                            }
                            null -> Unit
                        }
                    }
                )
            }
        }, 750L)
    }

    /**
     * Returns without building anything when there is no activity, because the map listener needs
     * it.
     */
    private fun prepareAdSections() {
        val activity = activity ?: return
        adSectionImageFragment =
            childFragmentManager.findFragmentById(R.id.adSectionImageFragment) as? AdSectionImageFragment
        adSectionImageFragment?.render(adValue)
        binding.floatingFavoriteButton.setAd(adValue)
        binding.adDetailsPriceTitle.ad = adValue
        prepareAdDescription()
        prepareBookingSection()
        prepareSpecializations()
        prepareMap(activity)
        // Called here for the first draw, and again when a view count arrives in onFirstVisible.
        prepareViewCount()
        prepareContactButtons()
        prepareDeliveryInfo()
        // Inflates the medical banner stub on first access, which happens only for medical ads.
        if (adValue.isMedical) {
            medicalWarningBannerStub.isVisible = true
        }
    }

    /**
     * The container is always made visible, but content is drawn only when the ad has a
     * description.
     */
    private fun prepareAdDescription() {
        binding.adDescription.isVisible = true
        val description = adValue.description
        if (description != null) {
            binding.adDescription.withOlxTheme {
                AdDescription(
                    Modifier.padding(16.dp),
                    description,
                    { pageTracker.eventDescriptionViewed(adValue) },
                    { pageTracker.trackDescriptionCollapse() },
                    { pageTracker.trackDescriptionTranslate() },
                    ::showCopiedToClipboardMessage
                )
            }
        }
    }

    /**
     * Booking data is fetched on the IO dispatcher. Views are touched only on the main dispatcher:
     * shown by buildBookingView, or hidden here when there is no booking data.
     */
    private fun prepareBookingSection() {
        lifecycleScope.launch(dispatchers.io) {
            val bookingState = getBookingData()
            if (bookingState is BookingDataOptions.BookingData) {
                buildBookingView(bookingState)
            } else {
                withContext(dispatchers.main) {
                    binding.meldaVel.isVisible = false
                    binding.meldaVelSeparator.isVisible = false
                }
            }
        }
    }

    /**
     * Tracking parameters with null values are dropped and the rest are turned into strings.
     * Example: {a=1, b=null} becomes {a="1"}.
     */
    private suspend fun getBookingData(): BookingDataOptions = servicesMeldaVelHelper.getBookingDataOptions(
        adValue.categoryId.orEmpty(),
        adValue.id,
        arguments?.getString("adId") ?: "",
        trackingParams().filterValues { it != null }.mapValues { it.value.toString() }
    )

    /**
     * Switches to the main dispatcher because callers run it from an IO coroutine.
     */
    private suspend fun buildBookingView(bookingData: BookingDataOptions.BookingData) {
        withContext(dispatchers.main) {
            binding.meldaVel.visibility = View.VISIBLE
            binding.meldaVelSeparator.visibility = View.VISIBLE
            binding.meldaVel.withOlxTheme {
                servicesMeldaVelHelper.GetMeldaVelView(requireContext(), launchBookingLogin, bookingData)
            }
        }
    }

    /**
     * Hidden by default. Shown only when the specializations parameter is present, a context
     * exists and its view has a non-null label.
     */
    private fun prepareSpecializations() {
        binding.adSpecializations.visibility = View.GONE
        val param = adValue.params.specializations()
        if (servicesMeldaVelHelper.isParamPresent(param)) {
            val context = context ?: return
            val label = param?.getParamView(context)?.label
            if (label != null) {
                buildSpecializationsView(label)
            }
        }
    }

    private fun buildSpecializationsView(label: String) {
        binding.adSpecializations.visibility = View.VISIBLE
        binding.adSpecializations.withOlxTheme {
            servicesMeldaVelHelper.GetAdPageSpecializationsView(label)
        }
    }

    /**
     * Returns the first parameter keyed "specializations", or null when there is none.
     */
    private fun List<AdParam>.specializations(): AdParam? = find { it.key == "specializations" }

    private fun prepareMap(activity: FragmentActivity) {
        val mapWidget = binding.adMap
        mapWidget.ad = adValue
        // The listener is created once per view. Map clicks pass the widget itself to it.
        val listener = MapOnClickListener(activity, adValue, tracker)
        mapWidget.onClick = { listener.onClick(mapWidget) }
    }

    /**
     * Partner ads get a partner bottom bar and link, set up when the wrapper calls back for this
     * seller. An active advert message replaces the chat layout with a banner. Owner actions are
     * applied last.
     */
    private fun prepareContactButtons() {
        val message: AdItemMessage? = adViewModel.getAdvertMessage()
        val partnerCode = adValue.partnerCode
        if (hasPartnerLink() || Partner.isPartner(partnerCode)) {
            carsPostingPartnerLinkWrapper.applyPartnerLinkLogoBasedUsers(
                partsConfigurationManagementRepository,
                viewLifecycleOwner,
                adValue.user.id
            ) {
                preparePartnerBottomBar(partnerCode)
                binding.contactForm.btnMsg.setOnClickListener { openPartnerLink() }
                binding.contactForm.btnMsg.isVisible = !adViewModel.isOwnOrUserAd()
            }
        }
        val messageText = message?.getText(context)
        // The banner shows only for a message that exists, is not dismissed and has non-empty
        // text.
        if (message != null && !message.isDismissed && !messageText.isNullOrEmpty()) {
            binding.contactForm.chatLayout.isVisible = false
            val messageContainer = binding.adMessage.messageContainer
            messageContainer.isVisible = true
            messageContainer.setOnClickListener {
                val url = adValue.externalUrl
                // Taps do nothing when the ad has no external URL.
                if (!url.isNullOrEmpty()) {
                    pageTracker.eventContactViaPartner(
                        paramFieldsControllerHelper.controller.categoryField.value,
                        adValue.searchId,
                        adCompatibility.hasData()
                    )
                    startActivity(IntentUtils.createOpenAppIntent(requireContext(), url, "com.fixeads.olxportugal"))
                }
            }
            binding.adMessage.messageText.text = messageText.fromHtml()
        } else {
            // keeps the content above the contact bar
            binding.contactForm.chatLayout.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
                binding.adScrollContent.setPadding(0, 0, 0, bottom - top)
            }
        }
        hideOwnerActions()
    }

    private fun preparePartnerBottomBar(partnerCode: String?) {
        // A partner code replaces the message button with the partner bar. Without one, job ads
        // show the message button labelled "apply", and for other ads nothing changes here.
        if (!partnerCode.isNullOrEmpty()) {
            binding.contactForm.partnerBottomBar.withOlxTheme {
                AdBottomBar(partnerCode, adValue.isActive, { openPartnerLink() })
            }
            binding.contactForm.btnMsg.isVisible = false
        } else if (adValue.isJob) {
            binding.contactForm.btnMsg.isVisible = true
            binding.contactForm.btnMsg.text = getString(R.string.apply)
        }
    }

    /**
     * Opening is tracked before the intent is started. When no activity can handle it, the error
     * is logged and a toast is shown instead of crashing.
     */
    private fun openPartnerLink() {
        val url = adValue.externalUrl
        if (!url.isNullOrEmpty()) {
            pageTracker.eventContactViaPartner(adValue.categoryId, adValue.searchId, adCompatibility.hasData())
            val intent = IntentUtils.createOpenAppIntent(requireContext(), url, "com.fixeads.olxportugal")
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                bugTracker.log(e)
                ToastUtils.makeToast(context, R.string.error_json_parsing)?.show()
            }
        }
    }

    /**
     * Requires a non-empty external URL whose partner is not on the excluded list.
     */
    private fun hasPartnerLink(): Boolean {
        return !adValue.externalUrl.isNullOrEmpty() && !Partner.isExcludedPartner(AdStatusChecker.getPartnerName(adValue))
    }

    /**
     * Courier ads with the delivery configuration on load delivery info, and setObservers then
     * requests tracking. Any other ad ends loading, marks itself matched and requests tracking at
     * once.
     */
    private fun prepareDeliveryInfo() {
        if (adValue.contact.isCourier && LanvoMexHelper.isLanvoMexEnabled(configurationPreference)) {
            loadDeliveryInfo()
        } else {
            deliveryViewModel.hideDeliveryLoading()
            adViewModel.setMatched(true)
            trackAdPage()
        }
    }

    private fun loadDeliveryInfo() {
        deliveryViewModel.getAdDeliveryInfo(adValue.id, adValue.categoryId)
    }

    /**
     * Requested from several places as inputs arrive. Each call passes the current slider ads,
     * campaign source and compatibility state.
     */
    private fun trackAdPage() {
        pageTracker.pageAdView(categoriesList, adValue.campaignSource, adCompatibility.hasData())
    }

    /**
     * Only results flagged reFetch act. Loading shows the form spinner. Loaded waits the
     * configured call delay, then hides the spinner and calls the seller. Error hides the spinner
     * and shows a snackbar.
     */
    private fun handleAdViewCountResult(result: AdViewModel.FetchState) {
        if (result.reFetch) {
            when (result) {
                is AdViewModel.FetchState.Loading -> findContactFormFragment()?.setLoading(true)
                is AdViewModel.FetchState.Loaded -> lifecycleScope.launch {
                    delay(ContactTimings.callDelayMillis())
                    findContactFormFragment()?.setLoading(false)
                    callSeller()
                }
                is AdViewModel.FetchState.Error -> {
                    findContactFormFragment()?.setLoading(false)
                    showSnackbar(getString(R.string.something_went_wrong))
                }
            }
        }
    }

    /**
     * Shows nothing when there is no view.
     */
    private fun showSnackbar(message: String) {
        view?.let {
            CustomSnackbar.createDefault(it, message = message).show()
        }
    }

    private fun showCopiedToClipboardMessage() {
        val view = view ?: return
        CustomSnackbar.createDefault(view, duration = -1, message = getString(R.string.ad_page_copied_to_clipboard)).show()
    }

    /**
     * Returns silently when no costs have been loaded yet.
     */
    private fun showCostsBreakdown() {
        val context = requireContext()
        val costs = adViewModel.formattedAdCosts.value ?: return
        startActivity(FormattedAdCostsContract.createIntent(context, costs))
    }

    private fun showContactForm(isChat: Boolean) {
        val fragment = ContactFormFragment.newInstance(
            adValue,
            categoryType = adValue.category?.type,
            phoneButton = adValue.contact.isPhone,
            chatButton = isChat,
            isPhoneProtected = adViewModel.getPhoneProtectedFlowState().value,
            deeplinkAction = adViewModel.getDeepLinkAction()
        )
        // commitNow puts the form in the manager at once, so the tag lookups in observePhones and
        // findContactFormFragment find it right after this call.
        childFragmentManager.commitNow {
            replace(R.id.contactFormContainer, fragment, "ContactFormFragment")
        }
        contactFormFragment = fragment
    }

    private fun showContactDialog(phoneNo: ArrayList<String>) {
        contactDialogParams.phones = phoneNo
        contactDialogParams.source = adViewModel.contactSource
        // Committing after state is saved would throw, so in that case the dialog is skipped but
        // the pending flag is still cleared.
        if (!childFragmentManager.isDestroyed && !childFragmentManager.isStateSaved) {
            childFragmentManager.commit {
                add(ContactDialogFragment.newInstance(contactDialogParams), "ContactDialogFragment")
            }
        }
        activity?.let { KeyboardUtils.hideKeyboardFromActivity(it) }
        contactDialogPending = false
    }

    /**
     * Cached phones open the dialog straight away. A phone ad without cached phones starts a load
     * and sets the pending flag. An ad with no phone contact does nothing.
     */
    private fun callSeller() {
        adViewModel.getViewCountValueFlow().value?.let { contactDialogParams.viewCount = it.count }
        val phones = adPhoneViewModel.phones
        if (phones != null) {
            showContactDialog(phones)
        } else if (adValue.contact.isPhone) {
            adPhoneViewModel.loadPhones(adValue.id)
            contactDialogPending = true
        }
    }

    /**
     * Only the first call per fragment instance tracks the click and records the current view
     * count.
     */
    private fun openMessage() {
        if (!viewCounted) {
            pageTracker.eventChatReplyClick()
            viewCounted = true
            adViewModel.getViewCountValueFlow().value?.let { contactDialogParams.viewCount = it.count }
        }
    }

    /**
     * The event depends on the current favourite state: delete when already favourite, click
     * otherwise. The view model then handles the login wall.
     */
    private fun onFavoriteClick() {
        if (adViewModel.getAdFlow().value) {
            pageTracker.eventFavoriteAdDelete()
        } else {
            pageTracker.eventFavoriteAdClick()
        }
        adViewModel.showObserveLoginWall()
    }

    /**
     * A non-empty subdomain opens the business ads screen; otherwise the regular user ads screen
     * opens.
     */
    private fun openSellerProfile(ad: Ad) {
        val user = ad.user
        if (!ad.subDomain.isNullOrEmpty()) {
            startActivity(IntentFactory.createBusinessUserAdsIntent(requireContext(), user.id, user.uuid))
        } else {
            startActivity(IntentFactory.createUserAdsIntent(requireContext(), user.id, user.uuid))
        }
    }

    /**
     * Tracks the recommended ad click, then opens that ad's page with false as the third argument.
     */
    private fun adClicked(ad: Ad) {
        pageTracker.trackRecommendedAdClick(ad)
        startActivity(
            IntentFactory.createSingleAdIntent(
                requireContext(),
                ad.id,
                false
            )
        )
    }

    /**
     * A declined or failed sign-in does nothing.
     */
    private fun handleUnifiedBuyWithDeliveryLogIn(didSignIn: Boolean) {
        if (didSignIn) {
            checkoutNextStep()
        }
    }

    private fun dispatchActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        for (fragment in childFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The two factories use different argument keys. The listing variant sets only the id, the
     * position and the listing flag. getBookingData reads the "adId" key, which both factories
     * set.
     */
    companion object {
        fun newInstanceFromListing(adId: String, advertPosition: Int, wasNavigatedFromListing: Boolean): AdFragment {
            return AdFragment().apply {
                arguments = bundleOf(
                    "adId" to adId,
                    "advert_position" to advertPosition,
                    "wasNavigatedFromListing" to wasNavigatedFromListing
                )
            }
        }

        fun newInstance(
            adId: String,
            adStatus: String?,
            advertMessage: AdItemMessage?,
            isOwn: Boolean,
            deepLinkAction: String?,
            isRelatedAd: Boolean
        ): AdFragment {
            return AdFragment().apply {
                arguments = bundleOf(
                    "adId" to adId,
                    "adStatus" to adStatus,
                    "advertMessageKey" to advertMessage,
                    "isOwn" to isOwn,
                    "deepLinkAction" to deepLinkAction,
                    "is_related_ad" to isRelatedAd
                )
            }
        }
    }
}
