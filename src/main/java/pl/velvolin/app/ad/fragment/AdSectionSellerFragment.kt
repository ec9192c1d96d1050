/*
 * Shows an ad page's seller section as a ComposeView, which has two layouts. When
 * adViewModel.shouldShowAdPage() is true it draws only a rating strip under a thick divider;
 * otherwise it draws a seller box with about text, score and rating. Ratings and badges are
 * classic Views injected into containers that renderRating's AndroidView factory creates.
 * Activity-scoped rating and badge flows drive that injection, and whenViewAvailable defers it
 * until the containers exist. The ad and seller view models are owned by the parent fragment, so
 * this section shares their state with it.
 */
package pl.velvolin.app.ad.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.viewModels
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norravia.ad.phone.ContactDialogFragment
import com.norravia.common.core.android.collectLifecycleFlow
import com.norravia.common.data.openapi.Ad
import com.norravia.design.core.compose.OlxTheme
import com.norravia.design.core.compose.olxTheme
import com.norravia.design.utils.OnLifecycleResume
import com.norravia.velrafen.badges.BadgeProvider
import com.norravia.velrafen.badges.ui.BadgesViewModel
import com.norravia.velrafen.ratings.Rating
import com.norravia.velrafen.ratings.RatingViewModel
import com.norravia.velrafen.ratings.RatingViewInjector
import com.norravia.velrafen.ratings.usecase.RatingFetchSection
import com.norravia.velrafen.score.ScoreState
import app.drawable.Dimens
import javax.inject.Inject
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import app.navigation.IntentFactory
import pl.velvolin.app.ad.AdSectionSellerViewModel
import app.ad.views.AboutListerContainer
import app.rating.RatingComposablesFactory
import sellerdetails.sellerBox
import sellerprofile.SellerBoxStyle
import useraccounts.trader.toTradingTypeName
import androidx.core.view.doOnLayout

internal class AdSectionSellerFragment : AdSellerFragmentHiltBase() {

    @Inject lateinit var badgesController: BadgeProvider

    @Inject lateinit var ratingController: RatingViewInjector

    @Inject lateinit var ratingComposablesFactory: RatingComposablesFactory

    /**
     * Activity-scoped, so every fragment of the activity sees the same badges flow.
     */
    val badgesViewModel: BadgesViewModel by activityViewModels()
    private val ratingViewModel: RatingViewModel by activityViewModels()
    /**
     * requireParentFragment throws if this fragment is not nested, so both view models need a
     * parent fragment.
     */
    private val adViewModel: AdViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val sellerViewModel: AdSectionSellerViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Computed once, on first access, from the category type of the ad at that moment; later
     * category changes are not picked up.
     */
    val ratingEligibleCategory by lazy {
        sellerViewModel.isRatingAllowed(ad.category?.type)
    }

    /**
     * Computed once; onViewCreated uses it to decide whether to track the rating view.
     */
    private val sellerBadgesEnabled by lazy {
        sellerViewModel.isOmnibusFlagEnabled()
    }

    /**
     * Invoked after each emission of the rating flow, whether or not the rating is null.
     */
    var tooltipCallback: (() -> Unit)? = null

    /** The ad page's call action (AdFragment sets it after each restore; written from that call: nothing in this section reads it yet). */
    private var onCallClick: (() -> Unit)? = null

    fun setOnCallClick(onCallClick: () -> Unit) {
        this.onCallClick = onCallClick
    }
    /**
     * Set by renderRating's AndroidView factory and cleared in onDestroyView; null means the
     * containers are not built yet, which whenViewAvailable waits on.
     */
    private var ratingContainer: ViewGroup? = null
    private var badgeContainer: ViewGroup? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, tying it to
            // the fragment view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                OlxTheme {
                    Column {
                        // In this branch no seller box is drawn, and renderRating gets withDivider
                        // false, so the containers get no extra top padding.
                        if (adViewModel.shouldShowAdPage()) {
                            HorizontalDivider(thickness = 8.dp, color = olxTheme().colors.divider)
                            renderRating(Modifier.padding(horizontal = 16.dp, vertical = 8.dp), false)
                        } else {
                            renderSellerBox()
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun renderSellerBox() {
        // Keeps the trader info of the last success state
        val traderInfo by sellerViewModel.uiState
            .filterIsInstance<AdSectionSellerViewModel.UiState.Success>()
            .map { it.traderInfo }
            .collectAsStateWithLifecycle(initialValue = null)
        // Two flows feed the box: the ad user model, and traderInfo, which stays null until the
        // first Success arrives.
        val adUserModel by adViewModel.getAdUserValueFlow().collectAsStateWithLifecycle()
        // A null uuid or an ineligible category passes null, so the box gets no rating
        // composables.
        val sellerId = getSellerId()

        sellerBox(
            ad.user,
            Modifier.padding(horizontal = 16.dp),
            SellerBoxStyle,
            adUserModel,
            traderInfo,
            {
                sellerViewModel.trackSellerProfileClick(ad)
                openMoreFromSeller(ad)
            },
            ::moreFromThisSeller,
            { sellerViewModel.trackSellerTooltipClick(traderInfo?.toTradingTypeName()) },
            sellerId?.takeIf { ratingEligibleCategory }?.let {
                // The trailing lambda wraps the rating content; when the state is Content with a
                // score, addScore runs on each lifecycle resume, gated by shouldShowAdPage checked
                // at that moment.
                ratingComposablesFactory.createRatingComposables(
                    Modifier.padding(bottom = 2.dp),
                    it,
                    ad.user.id,
                    RatingFetchSection.AdPage,
                    null,
                ) { state, _, content ->
                    val score = (state as? ScoreState.Content)?.score?.value
                    if (score != null) {
                        OnLifecycleResume {
                            if (adViewModel.shouldShowAdPage()) {
                                sellerViewModel.addScore(score)
                            }
                        }
                    }
                    // The content is drawn whether or not a score exists.
                    content()
                }
            },
        ) {
            // The seller's about text, or once the trader is fetched its business details (app.ad.views, nothing hosted them).
            val traderState by sellerViewModel.uiState.collectAsStateWithLifecycle()
            // Receives the whole uiState, not only Success, so it can render loading or error
            // states too.
            AboutListerContainer(traderState, ad.user.about) { _, typeName -> sellerViewModel.trackSellerTooltipClick(typeName) }
            // withDivider true gives both containers a top padding of olx_grid_16.
            renderRating(withDivider = true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Needs viewLifecycleOwner, so it must run after the view exists.
        observeViews()

        if (sellerBadgesEnabled) {
            sellerViewModel.trackRatingView(ad.user.uuid.orEmpty())
        }
    }

    override fun onDestroyView() {
        // Runs before the containers are cleared, while adViewModel still supplies the ad id.
        ratingViewModel.resetRatingView(ad.id)
        ratingContainer = null
        badgeContainer = null
        super.onDestroyView()
    }

    /**
     * Starts the trader fetch, then navigates through openSellerContact, which may start nothing.
     */
    private fun moreFromThisSeller() {
        sellerViewModel.fetchTrader(ad.user.uuid)
        openSellerContact(ad)
    }

    fun observeViews() {
        collectLifecycleFlow(viewLifecycleOwner, badgesViewModel.getBadgesFlow(), ::injectBadgeViews)

        // Each emission re-injects the rating view; when the rating is null, only the contact
        // params and the tooltip callback are updated.
        collectLifecycleFlow(viewLifecycleOwner, ratingViewModel.getRatingFlow()) { rating ->
            // The flow holds no rating until the seller's is fetched.
            rating?.let {
                showRating(
                    it,
                    ratingController,
                    null,
                ) { sellerViewModel.trackRatingInfoClick() }
            }
            // Copies the flow's current value, even null, into the parent's dialog params; this is
            // skipped when the parent is not AdFragment.
            contactParams?.rating = ratingViewModel.getRatingFlow().value
            tooltipCallback?.invoke()
        }
    }

    fun injectBadgeViews(badges: List<com.norravia.velrafen.badges.Badge>) {
        // An empty list returns early, so the badge container stays GONE.
        if (badges.isEmpty()) return
        whenViewAvailable(
            viewGetter = ::badgeContainer,
            callback = { container ->
                badgesController.renderBadges(badges, container, false) { trackingName ->
                    sellerViewModel.trackEventWithBaseData(trackingName, ad)
                }
            }
        )
    }

    // Runs the callback once the view exists, waiting for a layout pass if needed
    fun whenViewAvailable(
        viewGetter: () -> ViewGroup?,
        callback: (ViewGroup) -> Unit,
    ) {
        // While the getter returns null, the listener stays registered across layout passes, and
        // it removes itself on the first non-null result. Each call made while the container is
        // null adds its own listener, so two early emissions give two callbacks.
        val viewGroup = viewGetter()
        if (viewGroup == null) {
            requireView().viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val group = viewGetter() ?: return
                        // The view may be gone by now, so the null-safe view is used rather than
                        // requireView.
                        view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        callback(group)
                    }
                }
            )
        } else {
            callback(viewGroup)
        }
    }

    /**
     * observeViews passes null for onRatingClicked, so only the tooltip click is handled.
     */
    private fun showRating(
        rating: Rating,
        ratingController: RatingViewInjector,
        onRatingClicked: (() -> Unit)?,
        onTooltipClicked: () -> Unit,
    ) = whenViewAvailable(
        viewGetter = ::ratingContainer,
        callback = { container ->
            ratingController.injectRatingView(
                viewLifecycleOwner,
                layoutInflater,
                container,
                rating,
                false,
                true,
                onRatingClicked,
                onTooltipClicked,
                false,
            )
        }
    )

    /**
     * Re-read from adViewModel on every access; nothing here caches the ad.
     */
    private val ad: Ad
        get() = adViewModel.getAd()

    private fun getSellerId(): String? = ad.user.uuid

    /**
     * True only for a non-empty subDomain; for example, null or "" gives false.
     */
    fun hasDescription(ad: Ad) = !ad.subDomain.isNullOrEmpty()

    /**
     * Null unless the parent fragment is an AdFragment.
     */
    private val contactParams: ContactDialogFragment.Params?
        get() = (parentFragment as? AdFragment)?.contactDialogParams

    fun openMoreFromSeller(ad: Ad) {
        val user = ad.user
        // An eligible category opens the business ads screen; otherwise the by-type screen gets
        // the hasDescription flag.
        val intent = if (ratingEligibleCategory) {
            IntentFactory.createBusinessUserAdsIntent(
                requireContext(),
                user.id,
                user.uuid
            )
        } else {
            IntentFactory.createUserAdsByTypeIntent(
                requireContext(),
                hasDescription(ad),
                user.id,
                user.uuid
            )
        }
        startActivity(intent)
    }

    private fun openSellerContact(ad: Ad) {
        val user = ad.user
        // hasDescription is checked first; with neither it nor hasOtherAds nothing opens, because
        // the when has no else branch.
        when {
            hasDescription(ad) -> {
                startActivity(
                    IntentFactory.createBusinessUserAdsIntent(requireContext(), user.id, user.uuid)
                )
            }

            user.hasOtherAds -> {
                startActivity(IntentFactory.createUserAdsIntent(requireContext(), user.id, user.uuid))
            }
        }
    }

    fun refreshRating() {
        // Acts only while the rating view for this ad id is hidden, so repeated layouts do not
        // re-track it.
        if (ratingViewModel.isRatingViewHidden(ad.id)) {
            sellerViewModel.trackRatingInfoClick()
            ratingViewModel.setRatingView(ad.id)
        }
    }

    fun loadRatingData() {
        ratingViewModel.fetchRatingForUser(
            userId = ad.user.id,
            section = RatingFetchSection.AdPage,
            isAdPreview = false,
            categoryId = ad.category?.id,
        )
        // Badges are fetched only when the controller reports it has badges; the rating fetch
        // always runs.
        if (badgesController.hasBadges()) {
            badgesViewModel.fetchBadgesForUser(ad.user.id)
        }
    }

    @Composable
    private fun renderRating(
        modifier: Modifier = Modifier,
        withDivider: Boolean
    ) {
        // The factory runs when the AndroidView is first created, reassigning both container
        // fields; both containers start GONE.
        AndroidView(
            modifier = modifier.fillMaxWidth(),
            factory = { context ->
                LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    badgeContainer = LinearLayout(context).apply {
                        orientation = LinearLayout.VERTICAL
                        visibility = View.GONE
                        if (withDivider) {
                            val topPadding = context.resources.getDimensionPixelOffset(Dimens.olx_grid_16)
                            // Only the top padding changes; the other sides keep their current
                            // values.
                            setPadding(paddingLeft, topPadding, paddingRight, paddingBottom)
                        }
                    }.also { addView(it) }
                    ratingContainer = FrameLayout(context).apply {
                        visibility = View.GONE
                        if (withDivider) {
                            val topPadding = context.resources.getDimensionPixelOffset(Dimens.olx_grid_16)
                            setPadding(paddingLeft, topPadding, paddingRight, paddingBottom)
                        }
                        // doOnLayout fires once, after the next layout or at once if already laid
                        // out, so refreshRating runs once per container.
                        doOnLayout { refreshRating() }
                    }.also { addView(it) }
                }
            }
        )
    }

    companion object
}
