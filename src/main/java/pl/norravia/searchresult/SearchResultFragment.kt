/*
 * Shows a paged list of search results and sends each change the user makes back through
 * SearchBarListController, which reloads the list. The paging data, the list item type, the
 * observed-search flag and the UI events come from SearchResultViewModel and are collected into
 * the adapter, the search bar and the view state. Result launchers for location, category,
 * filters, ad details and search suggestions write the returned values into the tab's
 * ParamFieldsController or the controller, then reset and refresh the list. onCreate builds the
 * controller, the adapter and the location helper before any view exists. onViewCreated has to
 * assign mainList before it adds the scroll listener and calls refreshListLayout, and it calls
 * loadInitialData last.
 */
package pl.norravia.searchresult

import listing.adapter.registerAds as addListingDelegates
import listing.adapter.registerExperimentAds as addSellerCardDelegates
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.zaldalin.BaxterAdTileAdapter
import app.zaldalin.registerBaxterTile
import category.picker.CategoryPickerContract
import com.norravia.category.Categories
import com.norravia.common.category.model.SimpleCategory
import com.norravia.common.core.Country
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.data.AdListItem
import com.norravia.common.data.openapi.Ad
import com.norravia.common.extensions.viewBinding
import com.norravia.common.location.Location
import com.norravia.common.parameter.ApiParameterField
import com.norravia.common.parameter.FilterFieldsFactory
import com.norravia.common.parameter.ParamFieldsController
import com.norravia.common.parameter.ParamFieldsControllerHelper
import com.norravia.common.util.BugTracker
import com.norravia.common.util.SearchTooltipPreferences
import com.norravia.common.util.Tracker
import com.norravia.design.core.compose.OlxTheme
import com.norravia.listing.TargetingProvider
import com.norravia.listing.ListingItemDecoration
import com.norravia.listing.SearchSuggestion
import com.norravia.listing.ViewTypeStore
import com.norravia.listing.favorites.domain.ShowFavoritesLoginWall
import com.norravia.listing.filters.AdsFilteringContract
import com.norravia.listing.observed.ObservedAdsRepository
import com.norravia.listing.observed.ObservedAdsDataSource
import com.norravia.listing.recycler.ListingTypeLayoutAndIntermediaryFactory
import com.norravia.listing.selleradcard.SellerAdCardExperimentViewModel
import com.norravia.listing.selleradcard.compose.SellerAdCardExperimentBottomSheet
import com.norravia.listing.tile.ExtendedSearchResultTile
import com.norravia.listing.tile.NoResultTile
import com.norravia.listing.tile.NoResultTileTextFormatter
import com.norravia.listing.tile.handleListingTiles
import com.norravia.motors_parts_module.view.ui.interfaces.Widget
import com.norravia.motors_parts_module.view.ui.interfaces.WidgetFactory
import com.norravia.searchsuggestion.domain.history.HistoryStorage
import com.norravia.searchsuggestion.ui.SearchSuggestionContract
import com.norravia.searchsuggestion.ui.SuggestionCategoryData
import com.norravia.ui.view.OlxSearchBar
import com.norravia.ui.widget.ScreenDimmer
import ads.CurrentAdsController
import dispatchers.AppCoroutineDispatchers
import errormodel.ListingError
import errorview.ErrorController
import core.util.ExperimentHelper
import core.util.FeatureFlagHelper
import app.navigation.IntentFactory
import java.util.Optional
import javax.inject.Inject
import app.fragments.JobAdHelper
import kotlin.math.abs
import com.norravia.ad.quanoto.domain.BtrResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.ui.list.AdListAdapter as ListingAdapter
import listingconfig.ListingConfig
import locationhelper.AdsListLocationHelper
import app.datasource.ConfigurationRepository
import app.permissions2.PermissionRequester as PermissionHelper
import pl.norravia.cee.R
import app.binding.SearchResultBinding
import pl.velvolin.app.newhomepage.AdsListViewModel
import pl.velvolin.app.newhomepage.SearchResultViewModel
import pl.velvolin.app.newhomepage.controller.SearchBarListController
import pl.velvolin.app.newhomepage.controller.isExtendedSearch
import pl.velvolin.fragments.postad.CarPartsSearchExperimentWrapper
import pl.velvolin.fragments.recycler.list.EmptyListingResultFragment
import pl.velvolin.initialiser.isEnabled as isBaxterInitialised
import pl.velvolin.receivers.collectObservedAdsSnackbarEvents
import pl.velvolin.util.DogFeedHelper as FeedTheDogManager
import app.search.FeatureFlags
import sellercard.SellerAdCardExperimentHelper
import snackbar.OlxSnackbar
import widgetconfig.WidgetConfig
import com.norravia.listing.R as ListingR

/**
 * Passes itself to SearchBarListController as the SearchBarCallback, so the controller reports
 * loading, data, errors and clicks back through the overrides below, alongside those of
 * SearchResultFragmentBase.
 */
open class SearchResultFragment : SearchResultFragmentBase(R.layout.olx_searchresult_fragment),
    SearchBarListController.SearchBarCallback {

    @Inject
    lateinit var currentAdsController: CurrentAdsController
    @Inject
    lateinit var paramFieldsControllerHelper: ParamFieldsControllerHelper
    @Inject
    lateinit var viewTypeManager: ViewTypeStore
    @Inject
    lateinit var factoryView: WidgetFactory
    @Inject
    lateinit var experimentHelper: ExperimentHelper
    @Inject
    lateinit var featureFlagHelper: FeatureFlagHelper
    @Inject
    lateinit var partsConfigurationManagementRepository: ConfigurationRepository
    @Inject
    lateinit var loyaltyListingBannerIntegration: Optional<Any>
    @Inject
    lateinit var categories: Categories
    @Inject
    lateinit var adTargeting: TargetingProvider
    @Inject
    lateinit var feedTheDogManager: FeedTheDogManager
    @Inject
    lateinit var adsListLocationHelperFactory: AdsListLocationHelper.Factory
    @Inject
    lateinit var jobAdHelper: JobAdHelper
    @Inject
    lateinit var sellerAdCardExperimentHelper: SellerAdCardExperimentHelper
    @Inject
    lateinit var country: Country
    @Inject
    lateinit var showFavoritesLoginWall: ShowFavoritesLoginWall
    @Inject
    lateinit var favoriteSearchTooltipSupplier: FavoriteSearchTooltipData.Supplier
    @Inject
    lateinit var bugTracker: BugTracker
    @Inject
    lateinit var dispatchers: AppCoroutineDispatchers
    @Inject
    lateinit var tracker: Tracker
    @Inject
    lateinit var searchResultTrackingHelperFactory: SearchResultTrackingHelper.TrackingHelperFactory
    /**
     * Passed to the snackbar event collection in setupFavoritesSnackbarEvents, which shows a
     * snackbar when observed ads change.
     */
    @Inject
    lateinit var observedAdsManager: ObservedAdsRepository
    @Inject
    lateinit var valteVelManager: ObservedAdsDataSource
    /**
     * Given to handleListingTiles so the adapter can format the text of the no-result tiles.
     */
    @Inject
    lateinit var noResultTileLabel: NoResultTileTextFormatter
    @Inject
    lateinit var listingConfig: ListingConfig
    @Inject
    lateinit var defaultParameterFactory: FilterFieldsFactory
    @Inject
    lateinit var baxterTileViewFactory: BaxterAdTileAdapter.BaxterAdTileAdapterFactory
    @Inject
    lateinit var historyStorage: HistoryStorage
    @Inject
    lateinit var search: FeatureFlags

    /**
     * Fragment-scoped, so it keeps the suggested category, scroll position and paging state across
     * view recreation and configuration changes.
     */
    private val searchResultViewModel: SearchResultViewModel by viewModels()
    /**
     * Only searchType and scrollPosition are read, once in onCreate, and pushed into the view
     * model.
     */
    private val navArgs: SearchResultFragmentArgs by navArgs()

    /**
     * Created on first use, which happens in onCreate through setupLocationHelper, before the view
     * exists. viewLifecycleOwner is therefore passed as a lambda, because reading it with no view
     * throws. The other arguments, including the current paramFieldsController, are evaluated once
     * when the controller is built.
     */
    internal val adsListController: SearchBarListController by lazy {
        SearchBarListController(
            { viewLifecycleOwner },
            this,
            searchResultViewModel,
            paramFieldsController,
            defaultParameterFactory,
            adTargeting,
            categories,
            bugTracker,
            historyStorage,
            search,
            currentAdsController,
            tracker,
            viewTypeManager,
            showFavoritesLoginWall
        )
    }

    /**
     * Passed to the filter bar. A returned "location" extra goes to the location helper, which
     * notifies the controller through the listener set in setupLocationHelper. A result with no
     * data or no extra does nothing.
     */
    private val locationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        val location = it.data?.getParcelableExtra<Location>("location")
        if (location != null) {
            layoutLocationHelper?.setLocation(location)
        }
    }

    /**
     * A null result (the picker was closed without a choice) is ignored, so the current category
     * stays.
     */
    private val categoryLauncher = registerForActivityResult(CategoryPickerContract) {
        if (it != null) {
            onCategorySelected(it.selectedCategory, it.parentCategories)
        }
    }

    /**
     * The returned map is cast to parameter fields by key and applied inside a lifecycleScope
     * coroutine. A null result leaves the filters unchanged.
     */
    private val filtersLauncher = registerForActivityResult(AdsFilteringContract) { map ->
        if (map != null) {
            lifecycleScope.launch {
                applyActivityResult(map as Map<String, ApiParameterField>)
            }
        }
    }

    /**
     * Only RESULT_OK is handled. A returned "adId" asks the view model to scroll back to that ad,
     * and observed ads are reloaded whether or not an id came back.
     */
    private val adDetailsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val adId = result.data?.getStringExtra("adId")
                if (adId != null) {
                    searchResultViewModel.scrollToAd(adId)
                }
                searchResultViewModel.reloadObservedAds()
            }
        }

    /**
     * Cancelled results and results without data are dropped. Otherwise the returned intent is
     * handled in a lifecycleScope coroutine.
     */
    private val searchSuggestionLauncher = registerForActivityResult(SearchSuggestionContract) {
        val data = it.data
        if (it.resultCode == Activity.RESULT_OK && data != null) {
            lifecycleScope.launch(block = SearchSuggestionLauncherAction(this, data))
        }
    }

    /**
     * Built lazily with the "listing" page name and the fragment lifecycle. It is first touched in
     * onCreate, when it is registered on the adapter. Every event it reports is tracked as
     * "advert_show" on the listing page.
     */
    private val baxterTileView: BaxterAdTileAdapter by lazy {
        baxterTileViewFactory.create("listing", lifecycle).apply {
            setOnLoaded { adapter }
            setOnEvent {
                tracker.trackEvent("advert_show", pageName = "listing")
            }
        }
    }

    internal val sellerAdCardExperimentViewModel: SellerAdCardExperimentViewModel by viewModels()

    private val binding by viewBinding(SearchResultBinding::bind)

    private var hasErrorContent = false
    private lateinit var listingTypeFactory: ListingTypeLayoutAndIntermediaryFactory
    private lateinit var mainList: RecyclerView
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var contentEmptyView: View? = null
    private var loadIndicatorView: View? = null
    private var actionButtonCard: CardView? = null
    private var searchIndexContainer: FrameLayout? = null
    private lateinit var errorController: ErrorController
    private var permissionHelper: PermissionHelper? = null
    private var isLocationRequested = false
    /**
     * Makes sure "gps_accepted" is tracked at most once per fragment instance, however often the
     * permission callback fires.
     */
    private var isGpsAcceptedTracked = false
    private var layoutLocationHelper: AdsListLocationHelper? = null
    private lateinit var searchBar: OlxSearchBar
    private var screenDimmer: ScreenDimmer? = null
    /**
     * Replaced with a new instance each time attachAdapter runs. Readers check isInitialized
     * because setupLayoutManager leaves it unset when the fragment has no context.
     */
    internal lateinit var layoutManager: RecyclerView.LayoutManager
    lateinit var emptyListingResultFragment: EmptyListingResultFragment
    /**
     * Reset to 0 when an initial load starts. Before each further page loads, the size of the
     * previous last page is added, so it counts the ads that were already shown.
     */
    private var loadedAdsCount = 0
    internal lateinit var onBackPressedCallback: OnBackPressedCallback

    // true while the saved searches button is in its resting position
    private var isFilterBarVisible = true
    /**
     * -1 means no scroll is waiting. Otherwise it holds an adapter position that
     * scrollToAdPosition could not post, which onScrollRestoreRequested retries later.
     */
    private var pendingScrollPosition = -1
    /**
     * Jobs of the current observed-ads snackbar collection. They are cancelled before a new anchor
     * is set, so only one collection shows snackbars at a time.
     */
    private var favoritesSnackbarJobs: List<Job> = emptyList()

    /**
     * Created lazily, and requireContext needs the fragment to be attached. The first access comes
     * in onCreate through registerBaxterTile. Which delegate set is used is decided once, from the
     * seller ad card experiment. Both sets read the current list item type and the buyer take rate
     * state flow when they bind items.
     */
    private val adapter: ListingAdapter by lazy {
        ListingAdapter().apply {
            if (sellerAdCardExperimentHelper.isExperimentEnabled() && sellerAdCardExperimentHelper.isCheckAdsVariant()) {
                addSellerCardDelegates(
                    requireContext(),
                    adsListController,
                    searchResultViewModel.listItemType::value,
                    searchResultViewModel.quanoToLoaderValue.stateFlow as StateFlow<Map<String, BtrResult>>
                )
            } else {
                addListingDelegates(
                    requireContext(),
                    adsListController,
                    searchResultViewModel.listItemType::value,
                    searchResultViewModel.quanoToLoaderValue.stateFlow as StateFlow<Map<String, BtrResult>>
                )
            }
            handleListingTiles(adsListController, noResultTileLabel)
            registerAdapterDataObserver(SearchResultScrollObserver(this@SearchResultFragment))
        }
    }

    /**
     * Lazy so that adsListController already exists when the helper is created from it.
     */
    private val trackingHelper: SearchResultTrackingHelper by lazy {
        searchResultTrackingHelperFactory.create(adsListController)
    }

    /**
     * Looked up again on every read, keyed by getSearchScreenId, so every use sees the fields of
     * the tab graph that hosts this screen.
     */
    private val paramFieldsController: ParamFieldsController
        get() = paramFieldsControllerHelper.get(getSearchScreenId())

    /** The search fields of this screen (applyQueryParameters puts the query over them). */
    internal fun getParameters(): ParamFieldsController = paramFieldsController

    /**
     * Sends the choice to the controller and also stores the selected id for the car parts search
     * experiment.
     */
    private fun onCategorySelected(selectedCategory: SimpleCategory, parents: List<SimpleCategory>) {
        adsListController.onCategorySelected(selectedCategory, parents)
        CarPartsSearchExperimentWrapper.setSelectedCategory(selectedCategory.id)
    }

    /**
     * ElviRioUpdate shows whether the search was added to or removed from the observed ones. For
     * ElviRioError, the login screen opens when isNotAccessError() returns true, and the error
     * message is shown otherwise.
     */
    fun onShowObservedResult(uiEvent: AdsListViewModel.UiEvent) {
        when (uiEvent) {
            is AdsListViewModel.UiEvent.ElviRioUpdate ->
                showMessageRes(
                    if (uiEvent.isAdded) {
                        R.string.search_added_to_observed
                    } else {
                        R.string.search_removed_form_observed
                    }
                )
            is AdsListViewModel.UiEvent.ElviRioError ->
                if (uiEvent.error.isNotAccessError()) {
                    openLoginScreen()
                } else {
                    showMessage(uiEvent.error.message)
                }
        }
    }

    /**
     * One of four mutually exclusive view states, together with showListState, showEmptyState and
     * showContentError. Each sets visibility on the same group of views.
     */
    fun showLoadingState() {
        mainList.visibility = View.GONE
        swipeRefreshLayout?.visibility = View.GONE
        binding.viewTypeSortingCompose.visibility = View.GONE
        contentEmptyView?.visibility = View.GONE
        loadIndicatorView?.visibility = View.VISIBLE
    }

    /**
     * The first visible position is read before attachAdapter installs a new layout manager, which
     * starts at the top, and is then restored. For example, at position 12 in list mode, switching
     * to grid rebuilds the manager and scrolls back to item 12.
     */
    open fun refreshListLayout() {
        val position = getFirstVisiblePosition()
        attachAdapter()
        layoutManager.scrollToPosition(position)
    }

    /**
     * Builds the results header text. A search suggestion replaces the count text with a reason
     * chosen by its type, unless the experiment value is true.
     */
    private fun headerTextForSearchResult(
        totalAdsCount: Int,
        searchSuggestion: SearchSuggestion?,
        query: String?
    ): String {
        // A local exception, so a missing category name can leave the when expression and land in
        // the catch below, which falls back to the count text.
        class SearchSuggestionCategoryMissing(message: String) : Exception(message)

        // totalAdsCount is passed twice: once to pick the plural form and once as the format
        // argument.
        fun defaultHeaderText(): String =
            resources.getQuantityString(ListingR.plurals.x_ads_for_you, totalAdsCount, totalAdsCount)

        fun suggestedCategoryName(): String {
            /**
             * Uses the suggestion's "category_id" change only when its value is a String. Any
             * other type counts as missing.
             */
            val categoryId = searchSuggestion?.changes?.get("category_id")?.value as? String
            if (categoryId != null) {
                val name = categories.getCategory(categoryId)?.name
                if (name != null) {
                    return name
                }
            }
            /**
             * Reached when there is no id or the id has no known category. The message carries the
             * suggestion's changes for the bug report.
             */
            throw SearchSuggestionCategoryMissing(searchSuggestion?.changes.toString())
        }

        // With no suggestion, or when the experiment returns true, the header is always the plain
        // ad count.
        return if (searchSuggestion != null && !experimentHelper.experiment("ER-2016").value<Boolean>()) {
            try {
                when (searchSuggestion.type) {
                    SearchSuggestion.SearchSuggestionType.NO_RESULTS_CATEGORY ->
                        resources.getString(ListingR.string.listing_header_noresults_category, suggestedCategoryName())
                    SearchSuggestion.SearchSuggestionType.NO_RESULTS_DISTANCE ->
                        resources.getString(ListingR.string.listing_header_noresults_distance)
                    // Puts the user's own query into the header. The spell checker case below uses
                    // the suggestion's corrected "query" change instead.
                    SearchSuggestion.SearchSuggestionType.NO_RESULTS_SEARCH_2_VEC ->
                        resources.getString(ListingR.string.listing_header_noresults_s2v, query)
                    SearchSuggestion.SearchSuggestionType.NO_RESULTS_DELIVERY ->
                        resources.getString(ListingR.string.listing_header_noresults_pay_and_ship)
                    SearchSuggestion.SearchSuggestionType.SPELL_CHECKER ->
                        resources.getString(
                            ListingR.string.listing_header_noresults_spellchecker,
                            searchSuggestion.changeValue("query")
                        )
                    SearchSuggestion.SearchSuggestionType.NO_RESULTS_LAST_RESORT ->
                        resources.getString(ListingR.string.listing_header_noresults_last_resort)
                    else -> defaultHeaderText()
                }
            } catch (missing: SearchSuggestionCategoryMissing) {
                // A missing category is recorded as an exception rather than crashing, and the
                // header falls back to the ad count.
                bugTracker.recordException(missing)
                defaultHeaderText()
            }
        } else {
            defaultHeaderText()
        }
    }

    open fun showMessageRes(message: Int) {
        showMessage(getString(message))
    }

    /**
     * For an observed search that needs the login wall, the wall opens instead of the message.
     * Otherwise a null message shows nothing and any other message appears as a snackbar on the
     * list.
     */
    override fun showMessage(message: String?) {
        if (searchResultViewModel.isSearchObserved.value && searchResultViewModel.isLoginWallRequired()) {
            openFavoritesLoginWall()
        } else if (message != null) {
            OlxSnackbar.make(mainList, text = message).show()
        }
    }

    /**
     * Returns without doing anything when the fragment is detached. This leaves the previous
     * layout manager, or none, in place.
     */
    private fun setupLayoutManager() {
        val context = context ?: return
        layoutManager = createLayoutManager(context)
        mainList.layoutManager = layoutManager
    }

    open fun openLoginScreen() {
        startActivity(IntentFactory.createLoginIntent(requireContext()))
    }

    /**
     * On an initial load of a search that is not observed, it checks on the IO dispatcher whether
     * the search was repeated three times or the preferences still allow the tooltip. It then
     * shows the tooltip after 750 ms, and only if the fragment is still added at that point.
     */
    override fun onStateLoaded(initialLoad: Boolean) {
        updateEmptyState(false)
        trackListingLoaded(initialLoad)
        if (initialLoad && !searchResultViewModel.isSearchObserved.value) {
            lifecycleScope.launch(dispatchers.io) {
                context?.let { context ->
                    val repeatedThrice = historyStorage.isSearchRepeatedThrice()
                    if (repeatedThrice || SearchTooltipPreferences.shouldShowTooltip(context)) {
                        searchBar.postDelayed({
                            if (isAdded) {
                                showSearchTooltip(repeatedThrice, context)
                            }
                        }, 750L)
                    }
                }
            }
        }
    }

    fun loadPartsConfiguration() {
        CarPartsSearchExperimentWrapper.checkAndRefreshConfiguredPartsCategories(lifecycleScope, partsConfigurationManagementRepository)
    }

    /**
     * Only clears the spinner when it is showing, so calling this when nothing is refreshing does
     * nothing.
     */
    fun stopRefreshing() {
        if (swipeRefreshLayout?.isRefreshing == true) {
            swipeRefreshLayout?.isRefreshing = false
        }
    }

    /**
     * The supplier picks the tooltip content from whether the search was repeated three times. The
     * screen is dimmed around the favourite button. Closing tracks the close event and removes the
     * dim. The action tracks its event, then opens login, toggles the saved search, or does
     * nothing when there is no action, and removes the dim.
     */
    private fun showSearchTooltip(repeatedThrice: Boolean, context: Context) {
        val data = favoriteSearchTooltipSupplier.get(repeatedThrice)
        val favoriteButton = searchBar.findViewById<View>(R.id.favoriteButton)
        highlightWithScreenDimmer(favoriteButton)
        searchBar.showFavoriteTooltip(
            getString(data.titleRes),
            getString(data.descriptionRes),
            data.action?.let { getString(it.labelRes) },
            {
                tracker.trackEvent(data.showEventName)
            },
            {
                tracker.trackEventWithParams(data.closeEventName, SearchTooltipAction(data))
                screenDimmer?.visibility = View.GONE
            },
            {
                data.action?.let { action ->
                    tracker.trackEventWithParams(action.eventName, TooltipActionItemAction(action))
                }
                when (data.action) {
                    null -> Unit
                    FavoriteSearchTooltipData.Action.LOGIN -> startActivity(IntentFactory.createLoginIntent(context))
                    FavoriteSearchTooltipData.Action.SAVE_SEARCH -> onFavoriteButtonClick()
                }
                screenDimmer?.visibility = View.GONE
            }
        )
    }

    override fun onFeedTheDogStart() {
        feedTheDogManager.trackDogClick()
        feedTheDogManager.openFeedSite(requireContext())
    }

    /**
     * May return null, and setupLocationHelper's checkNotNull then throws.
     */
    fun createLocationHelper(): AdsListLocationHelper? = adsListLocationHelperFactory.create(paramFieldsController)

    /**
     * view.left, top, right and bottom are relative to the view's parent, so the rect is moved
     * into the common ancestor's coordinates and then into the dimmer's. For example, a button at
     * (40, 8) in a bar placed at y = 100 inside an ancestor that also holds a dimmer at (0, 0)
     * gives a rect starting at (40, 108). Does nothing when there is no dimmer.
     */
    fun highlightWithScreenDimmer(view: View) {
        val dimmer = screenDimmer ?: return
        val rect = Rect(view.left, view.top, view.right, view.bottom)
        val commonParent = findCommonParent(view, dimmer)
        commonParent.offsetDescendantRectToMyCoords(view.parent as View, rect)
        commonParent.offsetRectIntoDescendantCoords(dimmer, rect)
        dimmer.visibility = View.VISIBLE
        dimmer.setClippingRect(rect)
        dimmer.bringToFront()
    }

    /**
     * Both lists run from the root down, and intersect keeps the order of the first list, so
     * first() is the outermost shared ancestor. Any shared ancestor works for the coordinate
     * conversions. With no shared ancestor, first() throws NoSuchElementException.
     */
    fun findCommonParent(favButton: View, screenDimmer: View): ViewGroup =
        favButton.parentViewGroups().intersect(screenDimmer.parentViewGroups()).first()

    /**
     * The distance field is written before the refresh, so the new request uses it. The list state
     * is reset and the view model invalidated, so paging starts again from the first page, with
     * the spinner showing.
     */
    internal fun onDistanceChange(newDistance: String?) {
        paramFieldsController.distanceField.value = newDistance
        tracker.trackEventWithParams("distance_change_valid") { trackDistanceChange() }
        swipeRefreshLayout?.isRefreshing = true
        adsListController.resetListState()
        searchResultViewModel.invalidate()
        adsListController.refresh()
    }

    /**
     * Both branches stop the pull-to-refresh spinner, because any load result ends a refresh.
     */
    fun updateEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            showEmptyState()
        } else {
            showListState()
        }
        stopRefreshing()
    }

    /**
     * Toggling runs only through the login wall's callback. Item count 0 is passed as the empty
     * flag together with the count itself.
     */
    internal fun onFavoriteButtonClick() {
        screenDimmer?.visibility = View.GONE
        showFavoritesLoginWall.show(ShowFavoritesLoginWall.TouchPointButton.SEARCH) {
            adsListController.toggleObserveSearch(adapter.itemCount == 0, adapter.itemCount)
        }
    }

    /**
     * Flips isFilterBarVisible. Leaving rest moves the card 150 dp down and anchors favourite
     * snackbars to the list. Returning to rest moves it back to 0 and anchors snackbars to the
     * card. For example, on a screen with density 2.75 the offset is 412.5 px.
     */
    private fun translateSavedSearchesButton(duration: Int = 1000) {
        val offset: Float
        if (isFilterBarVisible) {
            isFilterBarVisible = false
            setupFavoritesSnackbarFromList()
            offset = 150.0f
        } else {
            isFilterBarVisible = true
            setupFavoritesSnackbarFromButton()
            offset = 0.0f
        }
        val animator = ObjectAnimator.ofFloat(
            actionButtonCard,
            View.TRANSLATION_Y,
            offset * resources.displayMetrics.density
        )
        animator.duration = duration.toLong()
        animator.start()
    }

    /**
     * The default category is applied in a coroutine, so it can finish after the suggestion is
     * cleared and the adapter re-attached. Re-attaching without restoring a position leaves the
     * list at its top. The clear event is tracked only when a location helper exists.
     */
    private fun onFilterBarCategoryClear() {
        lifecycleScope.launch {
            adsListController.applyDefaultCategory()
        }
        if (layoutLocationHelper != null) {
            tracker.trackEventWithParams("filter_category_clear_click") { clearCategoryFilter() }
        }
        searchResultViewModel.suggestedCategory = null
        attachAdapter()
    }

    /**
     * "0" is sent as the picker's current category when none is set.
     */
    internal fun onFilterBarCategoryClick() {
        tracker.trackEventWithParams("category_change_click") { clickCategoryFilter() }
        val value = paramFieldsController.categoryField.value
        categoryLauncher.launch(CategoryPickerContract.CategoryPickerInput(value ?: "0"))
    }

    /**
     * Collects every ViewGroup above this view and returns them root first. For example, a button
     * in a bar inside a container inside the root gives [root, container, bar].
     */
    fun View.parentViewGroups(): List<ViewGroup> {
        val parents = ArrayList<ViewGroup>()
        var view = parent as? ViewGroup
        while (view != null) {
            parents.add(view)
            view = view.parent as? ViewGroup
        }
        return parents.reversed()
    }

    /**
     * Does nothing without a location helper. Otherwise it clears the location and reloads from
     * the first page with the spinner showing.
     */
    internal fun onFilterBarLocationClear() {
        layoutLocationHelper?.let {
            tracker.trackEventWithParams("filter_location_clear_click") { clearLocationFilter() }
            it.clearLocation()
            swipeRefreshLayout?.isRefreshing = true
            adsListController.resetListState()
            searchResultViewModel.invalidate()
            adsListController.refresh()
        }
    }

    override fun onAdClick(ad: Ad, touchPoint: String) {
        jobAdHelper.openAd(ad, requireContext(), touchPoint)
    }

    /**
     * Unknown keys are ignored. A field with a default value goes back to that default. Any other
     * field is removed from the controller's map, so it is no longer sent with the search. The
     * courier key is tracked under its own event name.
     */
    internal fun onFilterBarParamClear(parameterFieldKey: String) {
        val map = paramFieldsController.parameterFields
        val field = map[parameterFieldKey] ?: return
        if (parameterFieldKey == "courier") {
            tracker.trackEventWithParams("delivery_filter_uncheck") { clearParamFilterWithSource(map) }
        } else {
            tracker.trackEventWithParams("filter_param_clear_click") { clearParamFilter(map) }
        }
        if (field.defaultValue != null) {
            field.value = field.defaultValue
        } else {
            map.remove(parameterFieldKey)
        }
        swipeRefreshLayout?.isRefreshing = true
        adsListController.resetListState()
        adsListController.applyFilterChanges()
        onReload()
    }

    override fun onSellerLogoClick(ad: Ad) {
        tracker.trackEventWithParams("business_logo_click") { }
        sellerAdCardExperimentViewModel.showSellerDetails(ad)
    }

    /**
     * Opens the filters screen with the current fields. The result comes back through
     * filtersLauncher.
     */
    private fun onFilterBarParamClick() {
        val map = paramFieldsController.parameterFields
        tracker.trackEventWithParams("filter_param_click") { clickParamFilter(map) }
        filtersLauncher.launch(map)
    }

    /**
     * The controller's refresh request needs no action here. Refreshing is started by the swipe
     * listener and the filter handlers.
     */
    override fun onRequestedRefresh() {}

    /**
     * Opens the same filters screen as a parameter click and differs only in the tracked event.
     */
    internal fun onMainFilterBarClick() {
        tracker.trackEventWithParams("filter_click") { clickMainFilterBar() }
        filtersLauncher.launch(paramFieldsController.parameterFields)
    }

    /**
     * An initial load is reported twice, once as initial and once as a plain listing load. Later
     * pages report only the plain load.
     */
    fun trackListingLoaded(initialLoad: Boolean) {
        if (initialLoad) {
            searchResultViewModel.onInitialListingLoaded()
        }
        searchResultViewModel.onListingLoaded()
    }

    override fun setSearchQuery(query: String) {
        searchBar.text = query
    }

    /**
     * The suggestion screen starts with the current search bar text.
     */
    internal fun onSearchInputClick() {
        tracker.trackEvent("search_click")
        searchSuggestionLauncher.launch(searchBar.text)
    }

    /**
     * Extended search ads get an extra click event. Launching through adDetailsLauncher lets the
     * list scroll back to the returned ad when the details screen closes.
     */
    override fun openAdDetails(ad: Ad, nextPageUrl: String?, noOfAds: Int) {
        if (ad.isExtendedSearch()) {
            tracker.trackEventWithParams("extend_result_ads_click", OpenAdDetailsAction(ad))
        }
        adDetailsLauncher.launch(
            IntentFactory.createAdIntent(requireContext(), ad.id, nextPageUrl, noOfAds, true)
        )
    }

    /**
     * The helper decides which of the three navigations runs. The profile and ad list paths share
     * one page view event. The single-ad path goes through adDetailsLauncher, so its result is
     * handled like a normal ad click.
     */
    internal fun onSellerCardCheckAdsClick(ad: Ad) {
        val trackSellerMoreAdsClick = {
            tracker.trackPageView("business_logo_more_ads_click") { trackSellerMoreAdsClick(this) }
        }
        sellerAdCardExperimentHelper.onCheckAdsClick(
            ad,
            onNavigateToProfile = {
                trackSellerMoreAdsClick()
                startActivity(IntentFactory.createBusinessUserAdsIntent(requireContext(), ad.user.id, ad.user.uuid))
            },
            onNavigateToAdList = {
                trackSellerMoreAdsClick()
                startActivity(IntentFactory.createUserAdsIntent(requireContext(), ad.user.id, ad.user.uuid))
            },
            onNavigateToAd = {
                tracker.trackPageView("ad_page") { sellerCardCheckAdsClick() }
                adDetailsLauncher.launch(IntentFactory.createAdDetailsIntent(requireContext(), ad.id, null, 0))
            }
        )
    }

    override fun onFavoritesChanged() {
        searchResultViewModel.setFavoritesChanged(true)
    }

    /**
     * Each call also records an exposure for the experiment. showListState calls it every time the
     * list becomes visible.
     */
    fun isCarPartsSearchEnabled(): Boolean {
        val isEnabled = CarPartsSearchExperimentWrapper.isExperimentEnabled(experimentHelper, "CARS-31365")
        experimentHelper.track("CARS-31365")
        return isEnabled
    }

    /**
     * Only AdListItem entries go to tracking, together with the number of loaded pages and a new
     * HashMap copy of the current tracking parameters. A missing parameter map becomes an empty
     * one.
     */
    override fun onDataLoaded(
        newData: List<*>,
        initialLoad: Boolean,
        searchId: String?,
        headerRequestId: String?
    ) {
        val size = searchResultViewModel.pages.value.size
        trackingHelper.onDataLoaded(
            newData.filterIsInstance<AdListItem>().toMutableList(),
            initialLoad,
            searchId,
            HashMap<String?, Any?>(adsListController.filtersState.trackingParameters.value.orEmpty()),
            searchBar.text,
            size
        )
    }

    /**
     * Returns 0 before any layout manager exists. GridLayoutManager extends LinearLayoutManager
     * and takes the first branch. For staggered grids the smallest position over all spans is
     * used. Any other manager type gives 0.
     */
    private fun getFirstVisiblePosition(): Int {
        if (!::layoutManager.isInitialized) {
            return 0
        }
        val manager = layoutManager
        if (manager is LinearLayoutManager) {
            return manager.findFirstVisibleItemPosition()
        }
        if (manager is StaggeredGridLayoutManager) {
            return manager.findFirstVisibleItemPositions(IntArray(manager.spanCount)).minOrNull() ?: 0
        }
        return 0
    }

    override fun onSearchIdReceived(searchId: String?) {}

    fun setFilterFlags(categoryData: SuggestionCategoryData) {
        adsListController.onSuggestionSelected(categoryData)
    }

    /**
     * Same as getFirstVisiblePosition, but for staggered grids it takes the largest position over
     * all spans.
     */
    private fun getLastVisiblePosition(): Int {
        if (!::layoutManager.isInitialized) {
            return 0
        }
        val manager = layoutManager
        if (manager is LinearLayoutManager) {
            return manager.findLastVisibleItemPosition()
        }
        if (manager is StaggeredGridLayoutManager) {
            return manager.findLastVisibleItemPositions(IntArray(manager.spanCount)).maxOrNull() ?: 0
        }
        return 0
    }

    /**
     * The factory is kept in listingTypeFactory and the manager is built for the current list item
     * type. In a grid, no-result and extended-search tiles take the full span count, so with 2
     * spans a tile fills its own row. All other items, and positions outside the adapter's range,
     * take 1 span.
     */
    fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        val factory = ListingTypeLayoutAndIntermediaryFactory(context, searchResultViewModel.listItemType.value)
        listingTypeFactory = factory
        val layoutManager = factory.createLayoutManager()
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    if (position >= 0 && position < adapter.itemCount) {
                        val item = adapter.peek(position)
                        if (item is NoResultTile || item is ExtendedSearchResultTile) {
                            return layoutManager.spanCount
                        }
                    }
                    return 1
                }
            }
        }
        return layoutManager
    }

    /**
     * The helper reports location changes to the controller's listener and is registered as a
     * lifecycle observer so it follows the fragment's lifecycle. A null helper makes checkNotNull
     * throw.
     */
    fun setupLocationHelper() {
        layoutLocationHelper = createLocationHelper()
        layoutLocationHelper?.setOnLocationChangeListener(adsListController.locationChangeListener)
        lifecycle.addObserver(checkNotNull(layoutLocationHelper))
    }

    /**
     * The grant callback returns null. It tracks "gps_accepted" only when a location request is
     * flagged and the event has not been sent yet. Denial does nothing.
     */
    fun setupPermissionHelper() {
        permissionHelper = PermissionHelper(this, arrayOf(), 23) {
            if (isLocationRequested && !isGpsAcceptedTracked) {
                isGpsAcceptedTracked = true
                tracker.trackAction("gps_accepted")
            }
            null
        }.apply {
            setOnDeniedListener { }
        }
    }

    /**
     * Any visible error is hidden first. An initial load resets the ad count and shows the spinner
     * state. A further page adds the ads of the last loaded page. For example, after one page of
     * 40 ads, loading the second page makes the count 40.
     */
    override fun onLoadingStarted(initialLoad: Boolean) {
        errorController.hide()
        if (initialLoad) {
            loadedAdsCount = 0
            showLoadingState()
        } else {
            loadedAdsCount += searchResultViewModel.lastPage.value?.ads?.size ?: 0
        }
    }

    /**
     * The list jumped to the top (a fresh first page): the saved searches button goes where an
     * upward scroll puts it, which the scroll listener does not see (the jump scrolls by 0 px).
     */
    internal fun onResultsScrolledToTop() {
        // The same condition as the upward-scroll branch of the scroll listener, so a jump to the
        // top moves the card as an upward scroll would.
        if (searchResultViewModel.isSaveSearchButtonVisible.value && isFilterBarVisible) {
            translateSavedSearchesButton()
        }
    }

    /**
     * dy is added up until the total is more than 10 px in either direction, and the total is then
     * reset. This keeps small jitters from toggling the saved searches card or sending tracking.
     * Impressions are posted in blocks of ten ads.
     */
    fun setupScrollListener() {
        val scrollListener = object : RecyclerView.OnScrollListener() {
            var scrolledDistance = 0
            var trackedFrom = -1
            var trackedTo = -1

            // Counts only Ad entries among the first position + 1 adapter items, so tiles do not
            // shift the blocks. Position -1 gives 0.
            fun adsCountUpTo(position: Int): Int =
                adapter.snapshot().take(position + 1).filterIsInstance<Ad>().size

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrolledDistance += dy
                if (abs(scrolledDistance) > 10) {
                    if (scrolledDistance > 0) {
                        if (searchResultViewModel.isSaveSearchButtonVisible.value && !isFilterBarVisible) {
                            translateSavedSearchesButton()
                        }
                        val adsCount = adsCountUpTo(getLastVisiblePosition())
                        // Tracks a new block when the count lands on a multiple of ten or has
                        // moved more than ten past the last block. For example, 23 ads on first
                        // scroll gives 23 > 9, so the block starts at 20 and covers 20 to 29. A
                        // later count of 25 is skipped because 25 is not above 30.
                        if (adsCount != trackedFrom && (adsCount % 10 == 0 || adsCount > trackedFrom + 10)) {
                            val from = adsCount / 10 * 10
                            trackedFrom = from
                            trackedTo = from + 9
                            trackingHelper.postTrackItems(
                                adapter.snapshot().items.filterNotNull(),
                                from,
                                searchBar.text,
                                HashMap<String?, Any?>(adsListController.filtersState.trackingParameters.value.orEmpty())
                            )
                        }
                    } else if (scrolledDistance < 0) {
                        if (searchResultViewModel.isSaveSearchButtonVisible.value && isFilterBarVisible) {
                            translateSavedSearchesButton()
                        }
                        val adsCount = adsCountUpTo(getFirstVisiblePosition())
                        // Mirrors the downward branch for the block ending at the first visible
                        // ad. For example, 19 ads gives 19 % 10 == 9, so to = 20 and the block is
                        // 10 to 19. A count of 3 with trackedTo 19 gives 3 < 9, so the block is 0
                        // to 9.
                        if (adsCount != trackedTo && (adsCount % 10 == 9 || adsCount < trackedTo - 10)) {
                            val to = (adsCount / 10 + 1) * 10
                            trackedTo = to - 1
                            trackedFrom = to - 10
                            val from = (to - 10).coerceAtLeast(0)
                            trackingHelper.postTrackItems(
                                adapter.snapshot().items.filterNotNull(),
                                from,
                                searchBar.text,
                                HashMap<String?, Any?>(adsListController.filtersState.trackingParameters.value.orEmpty())
                            )
                        }
                    }
                    scrolledDistance = 0
                }
            }
        }
        mainList.addOnScrollListener(scrollListener)
    }

    /**
     * Also runs on every onResume. Whether a refresh is needed is decided inside the view model.
     */
    override fun onReload() {
        searchResultViewModel.refreshIfNeeded()
    }

    /**
     * mainList must already be assigned. setupLayoutManager then builds a fresh layout manager for
     * the current item type.
     */
    fun attachAdapter() {
        mainList.adapter = adapter
        setupLayoutManager()
    }

    /**
     * The scroll is posted to run after the pending layout. It is skipped when the ad is already
     * first visible or lies past the manager's item count. A successful post clears
     * pendingScrollPosition. If posting throws, for example before mainList is assigned, the
     * position is kept for onScrollRestoreRequested.
     */
    open fun scrollToAdPosition(position: Int) {
        pendingScrollPosition = runCatching {
            mainList.post {
                if (position != getFirstVisiblePosition()) {
                    if (position < layoutManager.itemCount) {
                        layoutManager.scrollToPosition(position)
                    }
                }
            }
            -1
        }.getOrDefault(position)
    }

    /**
     * The index counts every snapshot entry, including tiles, so it matches the adapter position.
     * An ad that is not loaded gives -1.
     */
    open fun findAdPosition(adId: String): Int {
        adapter.snapshot().items.forEachIndexed { index, item ->
            if ((item as? Ad)?.id == adId) {
                return index
            }
        }
        return -1
    }

    /**
     * The widget is created every time. It is attached only when the layout has a
     * searchIndexContainer. showListState controls the container's visibility.
     */
    fun setupSearchIndexWidget(view: View) {
        val widget = factoryView.createWidget(
            Widget.Type.PART_SEARCH_INDEX,
            lifecycleScope,
            requireActivity(),
            parentFragmentManager,
            config = WidgetConfig()
        )
        val container = view.findViewById<FrameLayout>(R.id.searchIndexContainer)
        searchIndexContainer = container
        container?.addView(widget)
    }

    /**
     * Reading adsListController in setupLocationHelper creates the controller here, before any
     * view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupPermissionHelper()
        setupLocationHelper()
        // The suggested category is taken from the arguments only on first creation. After
        // recreation the fragment-scoped view model already holds it, and both lines below read it
        // from there.
        if (savedInstanceState == null) {
            arguments?.getParcelable<SuggestionCategoryData>("EXTRA_SUGGESTED_CATEGORY")?.let {
                searchResultViewModel.suggestedCategory = it
            }
        }
        trackingHelper.setSearchSource(
            arguments?.getBoolean("EXTRA_SEARCH_WITH_HISTORY") ?: false,
            arguments?.getBoolean("EXTRA_SEARCH_WITH_SUGGESTIONS") ?: false,
            false
        )
        searchResultViewModel.suggestedCategory?.let {
            setFilterFlags(it)
        }
        searchResultViewModel.suggestedCategory?.let {
            CarPartsSearchExperimentWrapper.setSelectedCategory(it.categoryId)
        }
        // The list state is reset and the search type and scroll position are set before the
        // controller's asynchronous initialize runs.
        adsListController.resetListState()
        searchResultViewModel.searchType.set(navArgs.searchType)
        navArgs.scrollPosition?.let {
            searchResultViewModel.setScrollPosition(it)
        }
        // This is the first access to the adapter, which also builds its delegates.
        adapter.registerBaxterTile(baxterTileView)
        searchResultViewModel.setMartExperimentEnabled(isMartExperimentEnabled())
        lifecycleScope.launch {
            adsListController.initialize()
        }
        // Touch point extras are read once and then removed from the activity intent, so a
        // recreated fragment does not attribute the search again.
        requireActivity().intent
            ?.takeIf { it.getStringExtra("touch_point_page") != null }
            ?.let {
                trackingHelper.setTouchPointPage(it.getStringExtra("touch_point_page"))
                it.removeExtra("touch_point_page")
            }
        requireActivity().intent
            ?.takeIf { it.getStringExtra("touch_point_button") != null }
            ?.let {
                trackingHelper.setTouchPointButton(it.getStringExtra("touch_point_button"))
                it.removeExtra("touch_point_button")
            }
        showFavoritesLoginWall.attach(this)
    }

    /**
     * True only when the flag is on and the category field equals "103" at onCreate time.
     */
    private fun isMartExperimentEnabled(): Boolean =
        featureFlagHelper.isEnabled("MART-734") && "103" == paramFieldsController.categoryField.value

    /**
     * The empty state shows until data arrives. onStateLoaded or onStateReset then replaces it.
     */
    private fun loadInitialData() {
        if (adapter.itemCount == 0) {
            showEmptyState()
        }
        adsListController.start()
    }

    /**
     * Clears shared targeting parameters and the stored view type, so other listings do not
     * inherit them from this search.
     */
    override fun onDestroy() {
        super.onDestroy()
        adTargeting.clearTargetingParams()
        viewTypeManager.clearViewType()
    }

    /**
     * Removes the tooltip and the dim, so neither stays over the screen while the fragment is
     * paused.
     */
    override fun onPause() {
        super.onPause()
        searchBar.favoriteTooltip?.dismiss()
        screenDimmer?.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        onReload()
    }

    /**
     * Saves the list's scroll state under "recyclerState", which onViewStateRestored reads back.
     */
    override fun onSaveInstanceState(state: Bundle) {
        super.onSaveInstanceState(state)
        if (::layoutManager.isInitialized) {
            state.putParcelable("recyclerState", layoutManager.onSaveInstanceState())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mainContainer = view.findViewById<ViewGroup>(R.id.mainContainer)
        contentEmptyView = mainContainer.findViewById(R.id.contentEmpty)
        loadIndicatorView = mainContainer.findViewById(R.id.loadIndicator)
        screenDimmer = mainContainer.findViewById(R.id.screen_dimmer_searchresult_fragment)
        // The saved searches card. It is moved by translateSavedSearchesButton and also serves as
        // the anchor for favourite snackbars.
        actionButtonCard = mainContainer.findViewById(R.id.button_with_icon)
        errorController = ErrorController(mainContainer)
        loadPartsConfiguration()
        emptyListingResultFragment =
            childFragmentManager.findFragmentById(R.id.emptyListingResultFragment) as EmptyListingResultFragment
        actionButtonCard?.setOnClickListener {
            onFavoriteButtonClick()
        }

        // The flag is forced to true, so the toggle always takes its first branch. Each emission
        // moves the card to the 150 dp offset in 100 ms, leaves the flag false and anchors
        // snackbars to the list. The card's visibility then follows the emitted value.
        viewLifecycleOwner.collectLatestLifecycleFlow(searchResultViewModel.isSaveSearchButtonVisible) { isVisible ->
            isFilterBarVisible = true
            translateSavedSearchesButton(100)
            actionButtonCard?.visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        // Ids that are not in the current snapshot are ignored.
        viewLifecycleOwner.collectLatestLifecycleFlow(searchResultViewModel.scrollToAdFlow) { adId ->
            val adPosition = findAdPosition(adId)
            if (adPosition != -1) {
                scrollToAdPosition(adPosition)
            }
        }

        // Must be assigned before the scroll listener, refreshListLayout and any state change call
        // that touches mainList.
        mainList = view.findViewById(R.id.mainList)
        // The decoration asks for the item type each time, so it follows list and grid switches
        // without being replaced.
        mainList.addItemDecoration(ListingItemDecoration { searchResultViewModel.listItemType.value })
        setupScrollListener()

        // The bar's text cannot be edited. Tapping it opens the suggestion screen, and its text is
        // only set from setSearchQuery.
        val bar = view.findViewById<OlxSearchBar>(R.id.searchBar)
        bar.textEditable = false
        bar.backButtonEnabled = true
        bar.searchButtonEnabled = false
        bar.favoriteButtonEnabled = true
        bar.onFavoriteClicked = FavoriteClickAction(this)
        bar.onBackClicked = {
            requireActivity().onBackPressed()
            viewTypeManager.clearViewType()
        }
        bar.onSearchInputClicked = SearchInputClickAction(this)
        searchBar = bar

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        // A pull to refresh reloads through the controller. The spinner is stopped later by
        // updateEmptyState.
        swipeRefreshLayout?.setOnRefreshListener {
            adsListController.refresh()
        }

        // The Compose filter bar reads the tab's parameter fields and the tracking parameters.
        // Each of its actions leads back to the handlers above.
        binding.filterBarCompose.setContent {
            OlxTheme {
                SearchResultFilterBar(
                    paramFieldsController = paramFieldsController,
                    locationLauncher = locationLauncher,
                    searchParams = adsListController.filtersState.trackingParameters,
                    onFilterClick = MainFilterBarClickAction(this),
                    onCategoryClick = CategoryClickAction(this),
                    onCategoryClear = ::onFilterBarCategoryClear,
                    onLocationClear = FilterBarLocationClearAction(this),
                    onParamClick = ::onFilterBarParamClick,
                    onParamClear = FilterBarParamClearAction(this),
                    onDistanceChange = DistanceChangeAction(this)
                )
            }
        }
        binding.viewTypeSortingCompose.setContent {
            OlxTheme {
                SearchResultViewTypeBar(
                    viewModel = searchResultViewModel,
                    controller = adsListController
                )
            }
        }

        // Each change of item type rebuilds the layout at the current position, and the ad tile is
        // released when it has been initialised.
        viewLifecycleOwner.collectLatestLifecycleFlow(searchResultViewModel.listItemType) {
            refreshListLayout()
            if (isBaxterInitialised()) {
                baxterTileView.release()
            }
        }
        setupFavoritesSnackbarFromList()
        // After each pages update, buyer take rates are requested for the distinct ads in the
        // snapshot, under the "search_results" source.
        adapter.addOnPagesUpdatedListener {
            searchResultViewModel.quanoToLoaderValue.loadBuyerTakeRates(
                adapter.snapshot().items.filterIsInstance<Ad>().toSet().toList(),
                "search_results"
            )
        }
        // The latest collection cancels the previous submitData when new paging data arrives.
        viewLifecycleOwner.collectLatestLifecycleFlow(searchResultViewModel.pagingData) {
            adapter.submitData(it)
        }
        viewLifecycleOwner.collectLatestLifecycleFlow(searchResultViewModel.isSearchObserved) {
            searchBar.favoriteActive = it
        }
        viewLifecycleOwner.collectLatestLifecycleFlow(searchResultViewModel.uiEvents, UiEventHandler(this)::invoke)

        // The courier extra sets the courier field to "true" before loadInitialData starts the
        // search, and is then removed so it applies only once.
        activity?.intent
            ?.takeIf { it.getBooleanExtra("home.search.courier", false) }
            ?.let {
                paramFieldsController.courierField.value = "true"
                it.removeExtra("home.search.courier")
            }
        // Opens the suggestion screen straight away and removes the extra, so the screen does not
        // reopen on recreation.
        activity?.intent
            ?.takeIf { it.getBooleanExtra("home.search", false) }
            ?.let {
                onSearchInputClick()
                it.removeExtra("home.search")
            }
        // This is the only place onBackPressedCallback is assigned. It is bound to the view
        // lifecycle, so the callback is removed with the view.
        activity?.intent
            ?.takeIf { it.getBooleanExtra("home.return.jobs.action", false) }
            ?.let {
                onBackPressedCallback = JobsBackPressedCallback(it, this)
                requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
            }

        // With the seller card variant on, a bottom sheet ComposeView is added to the coordinator
        // layout, and its "check more ads" events are collected for the view's lifetime.
        if (sellerAdCardExperimentHelper.isExperimentEnabled() && sellerAdCardExperimentHelper.isCheckAdsVariant()) {
            val coordinatorLayout = binding.coordinatorLayout
            val composeView = ComposeView(coordinatorLayout.context)
            composeView.id = View.generateViewId()
            composeView.layoutParams = CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            coordinatorLayout.addView(composeView)
            composeView.setContent {
                OlxTheme {
                    SellerAdCardExperimentBottomSheet(viewModel = sellerAdCardExperimentViewModel)
                }
            }
            viewLifecycleOwner.collectLatestLifecycleFlow(
                sellerAdCardExperimentViewModel.checkMoreAdsEvents,
                AdClickHandler(this)::invoke
            )
        }
        // Order matters: refreshListLayout attaches the adapter and layout manager before
        // loadInitialData checks the item count and starts the controller.
        setupSearchIndexWidget(view)
        adsListController.syncSearchBar()
        refreshListLayout()
        loadInitialData()
        (arguments?.getSerializable("EXTRA_SEARCH_SCOPED_SEARCH") as? HashMap<*, *>)?.let {
            // A scoped search from the arguments is applied in a coroutine after the controller
            // has started.
            lifecycleScope.launch {
                adsListController.applyScopedSearch(it)
            }
        }
    }

    /**
     * Runs after onViewCreated has built the layout manager. Without a saved bundle, null is
     * passed for the state.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (::layoutManager.isInitialized) {
            layoutManager.onRestoreInstanceState(savedInstanceState?.getParcelable<Parcelable>("recyclerState"))
        }
    }

    fun setupFavoritesSnackbarFromList() {
        setupFavoritesSnackbarEvents(mainList)
    }

    /**
     * An initial load error replaces the content with the error view. A later page error shows a
     * connection snackbar unless hasErrorContent is set. An empty message falls back to the
     * default text, which is shown only when hasErrorContent is set.
     */
    override fun showError(error: ListingError, initialLoad: Boolean) {
        if (initialLoad) {
            showContentError(error)
        } else if (!hasErrorContent) {
            OlxSnackbar.make(requireView(), text = getString(R.string.connection_error)).show()
        }
        val message = if (error.message.isNullOrEmpty()) getString(R.string.error_default) else error.message
        if (hasErrorContent && message != null) {
            OlxSnackbar.make(requireView(), text = message).show()
        }
    }

    /**
     * Cancels the previous collection before starting a new one on the view lifecycle, so
     * snackbars never show twice. The login wall check and its follow-up action are passed along
     * with the anchor.
     */
    fun setupFavoritesSnackbarEvents(viewForFindingParent: View, anchorViewId: Int? = null) {
        favoritesSnackbarJobs.forEach { it.cancel() }
        favoritesSnackbarJobs = viewLifecycleOwner.collectObservedAdsSnackbarEvents(
            observedAdsManager,
            viewForFindingParent,
            anchorViewId,
            { searchResultViewModel.isLoginWallRequired() },
            ShowAfterFavoriteLoginWallAction(this)
        )
    }

    /**
     * Does nothing when the card was not found in the layout.
     */
    fun setupFavoritesSnackbarFromButton() {
        actionButtonCard?.let {
            setupFavoritesSnackbarEvents(it, it.id)
        }
    }

    override fun onAdsDisplayed() {
        if (isBaxterInitialised()) {
            baxterTileView.refresh()
        }
    }

    /**
     * The fields of the tab whose graph shows these results (home, or favourites for a saved search),
     * the ones that tab's search and the saved search it opens work on.
     */
    open fun getSearchScreenId(): Int = tabGraphId

    /**
     * Read and cached on first use, which needs the fragment to be hosted in a navigation graph at
     * that moment.
     */
    private val tabGraphId by lazy { findNavController().graph.id }

    /**
     * Shows the wall with no touch point and no follow-up, unlike onFavoriteButtonClick.
     */
    internal fun openFavoritesLoginWall() {
        showFavoritesLoginWall.show()
    }

    fun showListState() {
        contentEmptyView?.visibility = View.GONE
        loadIndicatorView?.visibility = View.GONE
        mainList.visibility = View.VISIBLE
        swipeRefreshLayout?.visibility = View.VISIBLE
        binding.viewTypeSortingCompose.visibility = View.VISIBLE
        // The search index container is shown only while the list state is shown and the car parts
        // experiment is on. Each call tracks an exposure.
        searchIndexContainer?.visibility = if (isCarPartsSearchEnabled()) View.VISIBLE else View.GONE
    }

    /**
     * Retries a scroll that scrollToAdPosition could not post earlier. The default of -1 means
     * nothing is waiting.
     */
    override fun onScrollRestoreRequested() {
        if (pendingScrollPosition > -1) {
            scrollToAdPosition(pendingScrollPosition)
        }
    }

    /**
     * Leaves the search index container as it was. Only showListState changes it.
     */
    override fun showEmptyState() {
        mainList.visibility = View.GONE
        swipeRefreshLayout?.visibility = View.GONE
        binding.viewTypeSortingCompose.visibility = View.GONE
        loadIndicatorView?.visibility = View.GONE
        contentEmptyView?.visibility = View.VISIBLE
    }

    /**
     * A reset counts as an initial load for tracking, and the empty state shows until new data
     * arrives.
     */
    override fun onStateReset() {
        updateEmptyState(true)
        trackListingLoaded(true)
    }

    /**
     * The search source is set before the controller syncs the bar and saves the search. A
     * suggested category is applied and kept in the view model for recreation. The query and the
     * "wereFiltersRestored" flag go to saveSearch.
     */
    internal suspend fun handleSearchSuggestionResult(data: Intent) {
        trackingHelper.setSearchSource(
            data.getBooleanExtra("EXTRA_SEARCH_WITH_HISTORY", false),
            data.getBooleanExtra("EXTRA_SEARCH_WITH_SUGGESTIONS", false),
            false
        )
        adsListController.syncSearchBar()
        val suggestionCategoryData = data.getParcelableExtra<SuggestionCategoryData>("EXTRA_SUGGESTED_CATEGORY")
        if (suggestionCategoryData != null) {
            adsListController.onSuggestionSelected(suggestionCategoryData)
            searchResultViewModel.suggestedCategory = suggestionCategoryData
        }
        adsListController.saveSearch(
            data.getStringExtra("query"),
            data.getBooleanExtra("wereFiltersRestored", false)
        )
    }

    /**
     * Hides every content view and shows the error view, whose reload action goes through the
     * controller.
     */
    private fun showContentError(error: ListingError) {
        mainList.visibility = View.GONE
        contentEmptyView?.visibility = View.GONE
        loadIndicatorView?.visibility = View.GONE
        swipeRefreshLayout?.visibility = View.GONE
        errorController.show(error, ReloadSearchBarAction(adsListController))
    }

    companion object
}
