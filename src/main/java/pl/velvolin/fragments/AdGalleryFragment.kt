/*
 * Shows a full-screen photo gallery for one ad, with an embedded contact form and a share/favorite
 * options menu. onCreate reads the newInstance arguments and restores the page, onViewCreated
 * wires contact-form results, the contact form and favorite-state collection, and
 * onActivityCreated then builds either a ViewPager2 gallery or a Compose pager depending on the
 * "DV-2086" experiment flag. The ad is resolved again on each access through currentAdsController
 * by the "adId" argument. Phone numbers flow from phoneViewModel's phonesFlow into a contact
 * dialog, gated by phoneRequested, and swipes, thumbnails, share, favorite and replies each send a
 * tracker event.
 */
package pl.velvolin.fragments

import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.compose.material3.Surface
import androidx.compose.ui.layout.ContentScale
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.norravia.ad.phone.AdPhoneViewModelImpl
import com.norravia.ad.phone.ContactDialogFragment
import com.norravia.ad.phone.ContactView
import com.norravia.ad.phone.UiState
import com.norravia.ad.ui.AdImagePager
import com.norravia.ad.tracking.AdTrackingHelper
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.data.ad.PhotoSize
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.Partner
import com.norravia.common.extensions.viewBinding
import com.norravia.common.parameter.ParamFieldsController
import com.norravia.common.parameter.ParamFieldsControllerHelper
import com.norravia.common.util.BugTracker
import com.norravia.common.util.Tracker2
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.withOlxTheme
import com.norravia.listing.favorites.domain.ShowFavoritesLoginWall
import com.norravia.listing.observed.ObservedAdsRepository
import com.norravia.velrafen.ratings.Rating
import com.syletia.olx.contact.ContactFormFragment
import tracking.setAdData
import tracking.putString
import app.ui2.PhotoPagerAdapter
import core.util.ExperimentHelper
import core.util.UserSession
import ads.CurrentAdsController
import io.adPosition
import io.setSourceType
import javax.inject.Inject
import app.ads.AdStatusChecker
import app.drawable.DrawableIds
import sellerrating.setRatingScore
import pl.velvolin.receivers.collectObservedAdsSnackbarEvents
import app.ui.CustomSnackbar
import app.android.util.KeyboardUtils
import ue0.IdRes
import ue0.LayoutIds
import ue0.MenuIds
import ue0.StringIds
import app.search.params2.addKeywordParam
import app.binding.PhotoGalleryBinding

class AdGalleryFragment : AdGalleryFragmentBase(LayoutIds.fragment_gallery),
    ContactFormFragment.CompatibilitySection {

    private val binding: PhotoGalleryBinding by viewBinding(PhotoGalleryBinding::bind)

    /**
     * Assigned in onCreate from the "photos" argument, where requireNotNull throws if it is
     * absent; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var photos: ArrayList<String>
    /**
     * Zero-based page index: taken from saved state or the arguments in onCreate, updated by the
     * Compose pager's onPageChanged, and overwritten from currentItem when state is saved.
     */
    private var currentPosition = 0
    /**
     * Position of the ad in the list it was opened from; passed to adPosition() in the reply-sent
     * tracking events.
     */
    private var adPosition = 0
    /**
     * Set only when the call button had no cached phones and asked for them; observePhones opens
     * the dialog only while it is true, so phones arriving for other reasons do not pop a dialog.
     */
    private var phoneRequested = false
    private var rating: Rating? = null
    private var protectPhoneInCategory = false
    private var contactFormFragment: ContactFormFragment? = null
    /**
     * Public and exposed as a plain Java field; this class only reads it, passing it as isPreview
     * into each trackAdView call.
     */
    @JvmField
    var isPreview = false

    private val viewModel: AdGalleryViewModel by viewModels()
    /**
     * Typed as the ContactView interface but created as AdPhoneViewModelImpl, so the fragment only
     * uses the interface's members.
     */
    private val phoneViewModel: ContactView by viewModels<AdPhoneViewModelImpl>()

    @Inject
    lateinit var utilHelper: BugTracker

    @Inject
    lateinit var tracker: Tracker2

    @Inject
    lateinit var observedAdsManager: ObservedAdsRepository

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var currentAdsController: CurrentAdsController

    @Inject
    lateinit var paramFieldsControllerHelper: ParamFieldsControllerHelper

    @Inject
    lateinit var showFavoritesLoginWall: ShowFavoritesLoginWall

    @Inject
    lateinit var experimentHelper: ExperimentHelper

    /**
     * Not cached: each read fetches the ad from currentAdsController again, and a missing "adId"
     * argument becomes an empty string before the lookup.
     */
    private val ad: Ad
        get() {
            val adId = arguments?.getString("adId").orEmpty()
            return currentAdsController.getAd(adId)
        }

    private val paramFields: ParamFieldsController
        get() = paramFieldsControllerHelper.provideParamFields()

    /**
     * Current value of the keyword parameter field, added to the reply_chat_sent event.
     */
    private val firstParamValue get() = paramFields.keywordField().value

    /**
     * With the flag on, the ViewPager2 is hidden and never given an adapter, so the page comes
     * from currentPosition as reported by the Compose pager.
     */
    val currentItem: Int
        get() = if (experimentHelper.isEnabled("DV-2086")) currentPosition else binding.pager.currentItem

    /**
     * True only when arguments exist, "is_preview" is false or absent, and the ad is active; for
     * example is_preview=true yields false and no menu is inflated.
     */
    private fun isPreviewable(): Boolean {
        return arguments?.getBoolean("is_preview", false)?.not() == true && AdStatusChecker.isActive(ad)
    }

    /**
     * Requires a non-empty external URL whose partner is not excluded; used only to decide whether
     * the chat button is offered.
     */
    private fun shouldShowPhone(): Boolean =
        !ad.externalUrl.isNullOrEmpty() &&
                !Partner.isExcludedPartner(AdStatusChecker.getPartnerName(ad))

    /**
     * Every emission first sets the form's phone error flag (true only for UiState.Error); Idle
     * resets the form, a successful result opens the dialog only if the user asked and the payload
     * is an ArrayList<String>, and a failed result shows the default error snackbar while the view
     * exists.
     */
    private fun observePhones() {
        collectLatestLifecycleFlow(viewLifecycleOwner, phoneViewModel.phonesFlow) { state ->
            val contactForm = childFragmentManager.findFragmentByTag("ContactFormFragment") as? ContactFormFragment

            contactForm?.setPhoneState(state is UiState.Error)

            when (state) {
                is UiState.Idle -> contactForm?.resetPhoneState()
                is UiState.Success -> {
                    val result = state.data

                    if (result.isSuccess) {
                        if (phoneRequested) {
                            (result.getOrNull() as? ArrayList<String>)?.let {
                                showContactDialog(it)
                            }
                        }
                    } else {
                        view?.let {
                            CustomSnackbar.createDefault(it, message = getString(StringIds.error_default)).show()
                        }
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Cached phones open the dialog at once; otherwise, if the ad allows phone contact, the
     * request is marked and fetched, and the result arrives through observePhones. With neither,
     * the click does nothing.
     */
    private fun onCallButtonClick() {
        phoneViewModel.getPhones()?.let {
            showContactDialog(it)
        } ?: run {
            if (ad.contact.isPhone) {
                phoneRequested = true
                phoneViewModel.setSelectedPhone(ad.id)
            }
        }
    }

    private fun onMessageButtonClick() {
        tracker.track("reply_chat_click") {
            setAdData(ad)
            setRatingScore(rating)
        }
    }

    /**
     * Reuses a contact form already registered under the tag, such as one restored after
     * recreation, so it is not added twice.
     */
    private fun setupContactForm() {
        contactFormFragment =
            childFragmentManager.findFragmentByTag("ContactFormFragment") as? ContactFormFragment

        if (contactFormFragment == null) {
            // Chat is offered only when no external phone is shown, the external URL is not a form
            // partner, and the ad allows chat.
            val chat = !shouldShowPhone() && !Partner.isFormPartner(ad.externalUrl) && ad.contact.isChat
            contactFormFragment = ContactFormFragment.newInstance(
                ad = ad,
                categoryType = ad.category?.type,
                phoneButton = ad.contact.isPhone,
                chatButton = chat,
                isPhoneProtected = protectPhoneInCategory,
            )
            // commitNow attaches the form synchronously, so later lookups by the same tag in this
            // setup pass find it.
            childFragmentManager.beginTransaction()
                .replace(IdRes.contactFormContainer, contactFormFragment!!, "ContactFormFragment")
                .commitNow()
        }

        // The contact area is hidden for the user's own ad and in landscape.
        val ownAd = userSession.getUserId() == ad.user.id
        val hideContactContainer =
            ownAd || resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        binding.contactFormContainer.visibility =
            if (hideContactContainer) View.GONE else View.VISIBLE
    }

    /**
     * Skips the transaction once state is saved or the manager is destroyed, because commit()
     * after state saving throws IllegalStateException; the keyboard is still hidden and the
     * request cleared, so a skipped dialog is not reopened later.
     */
    private fun showContactDialog(phones: ArrayList<String>) {
        if (!childFragmentManager.isStateSaved && !childFragmentManager.isDestroyed) {
            childFragmentManager.beginTransaction()
                .add(
                    ContactDialogFragment.newInstance(ContactDialogFragment.Params(phones, ad, rating)),
                    "ContactDialogFragment"
                )
                .commit()
        }

        activity?.let { KeyboardUtils.hideKeyboardFromActivity(it) }
        phoneRequested = false
    }

    private fun showLoginWall() {
        showFavoritesLoginWall.show()
    }

    private fun finishHost() {
        activity?.finish()
    }

    /**
     * Classic gallery path: the counter shows the total number of photos and an upward swipe
     * finishes the host activity.
     */
    private fun setupPhotoGallery() {
        val adapter = PhotoPagerAdapter(photos, onSwipeUp = {
            finishHost()
        })

        binding.photosCounter.text = adapter.itemCount.toString()

        binding.pager.apply {
            this.adapter = adapter
            // Jumps to the restored page without animation.
            setCurrentItem(currentPosition, false)

            var isFirstCallback = true
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    val pageNumber = position + 1
                    binding.photoPosition.text = pageNumber.toString()

                    // The initial selection of the first page is not a swipe, so it is not tracked
                    if (currentPosition == 0 && isFirstCallback) {
                        isFirstCallback = false
                        return
                    }
                    isFirstCallback = false

                    // Example: with 5 photos, position 4 gives pageNumber 5, which equals
                    // itemCount and sends the swipe-end event.
                    val isLastPage = pageNumber == adapter.itemCount
                    trackPageChange(ad, isLastPage)
                }
            })
        }

        // Sets the label directly so it is correct before any page-selected callback arrives.
        binding.photoPosition.text = (currentPosition + 1).toString()

        // Phone results are collected only on this classic path; the Compose path never calls
        // observePhones.
        observePhones()
    }

    /**
     * Compose path: URLs are built at the BIG photo size, any photo is dropped while the fragment
     * has no context, and a null photo list passes null. The last image is the one whose index
     * equals the photo count minus one, for example index 4 of 5.
     */
    private fun setupThumbnailCompose() {
        binding.adImageComposePager.withOlxTheme {
            Surface(
                color = getTokens().colors.background,
            ) {
                AdImagePager(
                    imageUrls = ad.photos?.mapNotNull {
                        context?.let { context ->
                            it.getUrl(PhotoSize.create(context, PhotoSize.Scale.BIG))
                        }
                    },
                    contentScale = ContentScale.Fit,
                    isZoomable = true,
                    initialPage = currentPosition,
                    isBig = true,
                    onPageChanged = { page -> currentPosition = page },
                    onImageViewed = { index ->
                        trackPageChange(adData = ad, isLastPage = (ad.photos?.size?.minus(1) == index))
                    },
                    onThumbnailScroll = {
                        tracker.track("gallery_thumbnail_scroll") {
                            AdTrackingHelper.trackAdView(
                                map = this,
                                data = ad,
                                trackingData = currentAdsController.getAdPosition(ad.id),
                                isPreview = isPreview
                            )
                        }
                    },
                    onThumbnailClick = {
                        trackThumbnailClick()
                    }
                )
            }
        }
    }

    /**
     * Shares the title as subject and the URL as text through a system chooser with no title.
     */
    private fun showShareOptions() {
        val share = android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain")
            .putExtra(android.content.Intent.EXTRA_SUBJECT, ad.title).putExtra(android.content.Intent.EXTRA_TEXT, ad.url)
        startActivity(android.content.Intent.createChooser(share, null))
    }

    /**
     * Shows the filled icon while the ad is observed; the collector in onViewCreated invalidates
     * the menu on each state change, so this runs again.
     */
    private fun updateFavoriteIcon(item: MenuItem) = with(item) {
        if (viewModel.observedState.value) {
            setIcon(DrawableIds.olx_ic_like_filled)
        } else {
            setIcon(DrawableIds.olx_ic_like_thick)
        }
    }

    /**
     * Runs after onViewCreated, so it overrides the contact container visibility chosen in
     * setupContactForm.
     */
    private fun hideGalleryViews() {
        binding.pager.visibility = View.GONE
        binding.photoIndicator.visibility = View.GONE
        binding.contactFormContainer.visibility = View.GONE
    }

    companion object {
        /**
         * The keys written here must match those read in onCreate, trackingParams and the ad
         * getter; the tracking map is copied into a HashMap because bundleOf accepts only
         * Serializable maps.
         */
        fun newInstance(
            photos: ArrayList<String>,
            currentPosition: Int,
            adId: String,
            isPreview: Boolean,
            adPosition: Int,
            rating: Rating?,
            protectPhoneInCategory: Boolean,
            pageTrackingParameters: Map<String, Any?>,
        ) =
            AdGalleryFragment().apply {
                arguments = bundleOf(
                    "photos" to photos,
                    "currentPosition" to currentPosition,
                    "adId" to adId,
                    "is_preview" to isPreview,
                    "ad_position_in_ad_list" to adPosition,
                    "rating" to rating,
                    "protect_phone_in_category" to protectPhoneInCategory,
                    "ad_page_tracking_parameters" to HashMap(pageTrackingParameters),
                )
            }
    }

    /**
     * Unchecked cast to a non-null map, so it relies on the arguments set by newInstance.
     */
    override fun trackingParams(): Map<String, Any?> =
        arguments?.getSerializable("ad_page_tracking_parameters") as Map<String, Any?>

    /**
     * Both branches send the same ad-view payload; only the event name differs for the last page.
     */
    private fun trackPageChange(adData: Ad, isLastPage: Boolean) {
        if (isLastPage) {
            tracker.track("gallery_open_swipe_end") {
                AdTrackingHelper.trackAdView(
                    map = this,
                    data = adData,
                    trackingData = currentAdsController.getAdPosition(adData.id),
                    isPreview = isPreview
                )
            }
        } else {
            tracker.track("gallery_open_swipe") {
                AdTrackingHelper.trackAdView(
                    map = this,
                    data = adData,
                    trackingData = currentAdsController.getAdPosition(adData.id),
                    isPreview = isPreview
                )
            }
        }
    }

    private fun trackThumbnailClick() {
        tracker.track("gallery_open_thumbnail_click") {
            AdTrackingHelper.trackAdView(
                map = this,
                data = ad,
                trackingData = currentAdsController.getAdPosition(ad.id),
                isPreview = isPreview
            )
        }
    }

    /**
     * Runs after onViewCreated, so the contact form and listeners exist before either gallery is
     * built.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!experimentHelper.isEnabled("DV-2086")) {
            setupPhotoGallery()
        } else {
            setupThumbnailCompose()
            hideGalleryViews()
        }
    }

    /**
     * setHasOptionsMenu makes the host call onCreateOptionsMenu and onOptionsItemSelected for this
     * fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        arguments?.run {
            photos = requireNotNull(getStringArrayList("photos"))
            adPosition = getInt("ad_position_in_ad_list")
            rating = getParcelable("rating")
            protectPhoneInCategory = getBoolean("protect_phone_in_category")

            // The saved page wins over the argument: opened on page 2, moved to page 4, then
            // rotated, the fragment reopens on 4.
            currentPosition = savedInstanceState?.getInt("currentPosition") ?: getInt("currentPosition")
        }

        viewModel.showFavoritesLoginWall.attach(this)
    }

    /**
     * When the ad is not previewable nothing is inflated, so the gallery shows no share or
     * favorite actions.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (isPreviewable()) {
            inflater.inflate(MenuIds.menu_ad_gallery, menu)

            val menuItem = menu.findItem(IdRes.action_favorite)
            updateFavoriteIcon(menuItem)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            IdRes.action_share -> {
                tracker.track("share_ad_button") {
                    AdTrackingHelper.trackAdView(
                        map = this,
                        data = ad,
                        trackingData = currentAdsController.getAdPosition(ad.id),
                        isPreview = isPreview
                    )
                }
                showShareOptions()
            }

            // The event is chosen from the state before toggling: an observed ad sends
            // favourite_ad_deleted, otherwise favourite_ad_click. The whole branch, toggle
            // included, is skipped while the fragment has no context.
            IdRes.action_favorite -> {
                context?.let {
                    if (viewModel.observedState.value) {
                        tracker.track("favourite_ad_deleted") {
                            setAdData(ad)
                            putString("changed_source", "single")
                        }
                    } else {
                        tracker.track("favourite_ad_click") {
                            AdTrackingHelper.trackAdView(
                                map = this,
                                data = ad,
                                trackingData = currentAdsController.getAdPosition(ad.id),
                                isPreview = isPreview
                            )
                            // The list source is added only when the ad carries one.
                            ad.adListSource?.let { listSource ->
                                setSourceType(listSource)
                            }
                        }
                    }

                    viewModel.onObservedClick()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // currentItem reads the classic pager, or the page the Compose pager reported through
        // onPageChanged, so a recreated fragment reopens on the page being viewed.
        currentPosition = currentItem

        outState.putInt("currentPosition", currentPosition)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listener is tied to the view lifecycle and acts on the first true flag, checked in
        // this order: message sent, message button, call button.
        childFragmentManager.setFragmentResultListener(
            "request_contact_form",
            viewLifecycleOwner
        ) { _, bundle ->
            when {
                bundle.getBoolean("result_contact_form_message_sent", false) -> {
                    tracker.track("reply_chat_sent") {
                        AdTrackingHelper.trackAdView(
                            map = this,
                            data = ad,
                            trackingData = currentAdsController.getAdPosition(ad.id),
                            isPreview = isPreview
                        )
                        setAdData(ad)
                        adPosition(adPosition)
                        addKeywordParam(firstParamValue)
                    }
                    // A successful message sends two events, the detailed reply_chat_sent and a
                    // shorter one with only the ad data and position.
                    tracker.track("emu") {
                        setAdData(ad)
                        adPosition(adPosition)
                    }
                }

                bundle.getBoolean("result_message_button_click", false) -> {
                    onMessageButtonClick()
                }

                bundle.getBoolean("result_call_button_click", false) -> {
                    onCallButtonClick()
                }
            }
        }
        setupContactForm()

        collectObservedAdsSnackbarEvents(
            observedAdsManager = observedAdsManager,
            viewForFindingParent = binding.snackBarContainer,
            isUserLoggedOut = { !userSession.isLoggedIn() },
            loginWall = {
                showLoginWall()
            },
        )

        // Each favorite-state change rebuilds the options menu so the icon follows the new state.
        collectLatestLifecycleFlow(viewLifecycleOwner, viewModel.observedState) {
            activity?.invalidateOptionsMenu()
        }
    }
}
