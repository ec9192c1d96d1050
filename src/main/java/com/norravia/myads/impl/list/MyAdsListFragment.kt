/*
 * Shows the user's ads of one list type as a Compose screen hosted in a fragment, with the type
 * read from the "adsType" argument. onCreate parses that type and starts collecting login requests
 * from MyAdsViewModel, finishing the host activity when login is refused. onViewCreated forwards
 * owner-action events and errors to OwnerActionsController, then renders the experiment content
 * for supported archive lists under the new flow, or the regular content otherwise. Both
 * composables refresh their paged list whenever refreshFlow emits, and install a bulk-actions menu
 * provider on the activity whose clicks open the bulk-actions sheet. Results from the edit and
 * chat screens refresh the list through the view model.
 */
package com.norravia.myads.impl.list

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import auth.LoginContract
import chat.ChatIntents
import com.norravia.common.core.android.collectLifecycleFlow
import com.norravia.common.extensions.viewBinding
import com.norravia.common.util.Tracker2
import com.norravia.design.core.compose.withOlxTheme
import com.norravia.myads.impl.ActionType
import com.norravia.myads.impl.MyAdListType
import com.norravia.myads.impl.actions.MyAdsActionsProvider
import com.norravia.myads.impl.actions.reposting.introduction.RepostingIntroductionFragment
import com.norravia.myads.impl.bulk.actions.ui.sheet.BulkActionsBottomSheetFragment
import com.norravia.myads.impl.databinding.FragmentMyAdsBinding
import com.norravia.myads.impl.list.experiment.model.PremiumBannerCarouselViewModel
import com.norravia.myads.impl.list.ui.MyAdsContent
import com.norravia.myads.impl.list.ui.MyAdsContentExperiment
import com.norravia.myads.impl.model.MyAdModel
import com.norravia.myads.impl.moderation.ModerationReasonBottomSheetFragment
import com.norravia.myads.impl.owneractions.OwnerActionsController
import com.norravia.myads.impl.owneractions.OwnerActionsListener
import com.norravia.myads.impl.owneractions.OwnerActionsViewModel
import datetime.format.MyAdsViewState
import adactions.DiscountDialogHost
import core.util.ExperimentHelper
import app.navigation.IntentFactory
import java.util.Locale
import java.util.Optional
import javax.inject.Inject
import kotlinx.coroutines.launch
import layoutres.Layouts
import app.myads.menu.BulkActionsMenu
import paging2.isAppendEndEmpty
import tracking.adId
import tracking.myAdsType
import app.myads.access.MyAdsAccess
import stringres.Strings

class MyAdsListFragment : BaseMyAdsListFragment(Layouts.fragment_my_ads), OwnerActionsListener {

    companion object {

        /**
         * Stores the type's value under "adsType", the same key onCreate reads back through
         * MyAdListType.fromValue, so the two strings must stay equal.
         */
        fun newInstance(mType: MyAdListType): MyAdsListFragment {
            return MyAdsListFragment().apply {
                arguments = bundleOf("adsType" to mType.value)
            }
        }
    }

    @Inject
    lateinit var tracker: Tracker2
    @Inject
    lateinit var olxChatIntents: ChatIntents
    @Inject
    lateinit var ownerActionsHelper: OwnerActionsController
    @Inject
    lateinit var actionsProvider: MyAdsActionsProvider
    @Inject
    lateinit var dataCollectionUtils: Optional<Any>
    @Inject
    lateinit var locale: Locale
    @Inject
    lateinit var myAdsNavigation: DiscountDialogHost
    @Inject
    lateinit var remoteConfig: ExperimentHelper
    @Inject
    lateinit var premiumBannerCarouselHelper: MyAdsAccess

    /**
     * Stays Active when arguments are absent or fromValue returns null for the stored string.
     */
    private var adListType = MyAdListType.Active

    /**
     * Its events are collected only when onViewCreated takes the experiment branch; each touch
     * point becomes the "touch_point_button" extra of the packages intent.
     */
    private val premiumBannerViewModel: PremiumBannerCarouselViewModel by viewModels()

    internal val myAdsViewModel: MyAdsViewModel by viewModels()

    private val ownerActionsViewModel: OwnerActionsViewModel by viewModels()

    /**
     * Only the content view of this binding is used, as the host for the themed composables.
     */
    private val binding by viewBinding(FragmentMyAdsBinding::bind)

    /**
     * Launchers are registered while the fragment is constructed, which the Activity Result API
     * requires to happen before the fragment is created; a result whose first component is false
     * finishes the host activity.
     */
    private val loginLauncher = registerForActivityResult(LoginContract) { (isLoggedIn) ->
        if (!isLoggedIn) {
            activity?.finish()
        }
    }

    /**
     * Refreshes only when chat returns RESULT_OK with a non-blank "extra_ad_id".
     */
    private val chatLauncher = registerForActivityResult(StartActivityForResult()) {
        onAdPostedResult(it)
    }

    /**
     * Any RESULT_OK from the edit screen refreshes, whatever data it carries.
     */
    private val adEditLauncher = registerForActivityResult(StartActivityForResult()) {
        refreshIfOk(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            MyAdListType.fromValue(args.getString("adsType"))?.let {
                adListType = it
            }
        }
        // The login collector starts on every creation, including when the fragment is restored
        // from saved state.
        lifecycleScope.launch {
            // Collection runs only while the fragment is at least STARTED and is cancelled on
            // stop, so a stopped fragment launches no login screen; collection resumes on the next
            // start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                myAdsViewModel.loginRequests.collect { input ->
                    loginLauncher.launch(input)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run after the view exists, because it reads viewLifecycleOwner, which throws if
        // accessed before the view is created.
        observeOwnerActionsEvents()
        val dateFormatters = MyAdsViewState(
            todayRes = Strings.ad_short_date_today,
            yesterdayRes = Strings.ad_short_date_yesterday,
            otherRes = Strings.ad_date_any_day,
        )
        // All three checks must pass; for example, a supported country under the new flow but with
        // a non-archive list still renders the regular MyAds content.
        if (premiumBannerCarouselHelper.isNewFlowEnabled() &&
            premiumBannerCarouselHelper.isArchiveList(adListType) &&
            premiumBannerCarouselHelper.isCountrySupported
        ) {
            // Tied to the view lifecycle, so navigation to the packages screen only happens while
            // the view is alive.
            viewLifecycleOwner.collectLifecycleFlow(premiumBannerViewModel.events) { touchPoint ->
                val context = requireContext()
                val intent = IntentFactory.createPackagesIntent(context)
                intent.putExtra("touch_point_button", touchPoint)
                context.startActivity(intent)
            }
            binding.content.withOlxTheme {
                MyAdsExperiment(dateFormatters)
            }
        } else {
            binding.content.withOlxTheme {
                MyAds(dateFormatters)
            }
        }
    }

    private fun refreshIfOk(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            myAdsViewModel.onRefreshList()
        }
    }

    /**
     * A missing data intent or extra yields a null id, which isNullOrBlank treats like a blank
     * one, so no refresh follows.
     */
    private fun onAdPostedResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val adId = result.data?.getStringExtra("extra_ad_id")
            if (!adId.isNullOrBlank()) {
                myAdsViewModel.onRefreshList()
            }
        }
    }

    /**
     * Passed to the content as a callback; the Boolean comes straight from closeAdIfActive.
     */
    internal fun closeAdIfEligible(ad: MyAdModel): Boolean {
        return myAdsViewModel.closeAdIfActive(ad)
    }

    /**
     * Events go to handleAction and errors to handleEvent, each collected with the view's
     * lifecycle.
     */
    fun observeOwnerActionsEvents() {
        with(viewLifecycleOwner) {
            collectLifecycleFlow(ownerActionsViewModel.events) { event ->
                ownerActionsHelper.handleAction(event)
            }
            collectLifecycleFlow(ownerActionsViewModel.errors) { error ->
                ownerActionsHelper.handleEvent(error)
            }
        }
    }

    /**
     * Both arguments are ignored, so every handled action type simply refreshes the list.
     */
    override fun getActionHandler() = { _: ActionType, _: MyAdListType? ->
        myAdsViewModel.onRefreshList()
    }

    internal fun openChat(ad: MyAdModel) {
        // The null check skips the chat when the fragment is detached, which also keeps the later
        // requireActivity call from throwing.
        activity?.let {
            val adId = ad.id.toString()
            // The click is tracked before the chat screen is launched, with the id as a string.
            tracker.trackEvent("ad_message_click") { adId(adId) }
            chatLauncher.launch(olxChatIntents.createChatIntent(requireActivity(), adId))
        }
    }

    /**
     * Passed as a string resource id to both content composables.
     */
    fun getFasterDeliveryBannerRes(): Int = Strings.my_ads_faster_delivery_banner

    @Composable
    private fun MyAds(dateFormatters: MyAdsViewState) {
        // The regular screen pages through pagingAdsFlow, while the experiment screen uses
        // bulkPagingFlow.
        val pagedList = myAdsViewModel.pagingAdsFlow.collectAsLazyPagingItems()
        val state by myAdsViewModel.uiStateFlow.collectAsStateWithLifecycle()
        // Kept with remember, so it survives recompositions but starts as null whenever this
        // composable enters composition again.
        var bulkActionsMenu by remember { mutableStateOf<BulkActionsMenu?>(null) }
        // The refresh collector is started through viewLifecycleOwner, not inside the effect's own
        // coroutine, and calls refresh on the paged items captured here.
        LaunchedEffect(Unit) {
            viewLifecycleOwner.collectLifecycleFlow(myAdsViewModel.refreshFlow) {
                pagedList.refresh()
            }
        }
        // When isAppendEndEmpty is true, any installed menu is removed from the activity and the
        // state is cleared, so nothing bulk-related remains in the toolbar.
        if (pagedList.isAppendEndEmpty) {
            bulkActionsMenu?.let { requireActivity().removeMenuProvider(it) }
            bulkActionsMenu = null
        } else {
            val bulkActions = state.bulkActions
            if (bulkActions != null) {
                val currentMenu = bulkActionsMenu
                // The menu is rebuilt whenever the onboarding flag changes
                if (currentMenu == null || bulkActions.isBulkActions != currentMenu.showOnboardingTooltip) {
                    bulkActionsMenu?.let { requireActivity().removeMenuProvider(it) }
                    // A new menu is installed only when at least one of the three flags is true.
                    if (bulkActions.isBulkDelivery || bulkActions.bulkActionsEnabled || bulkActions.bulkDeliveryEnabled) {
                        // The first lambda serves the onboarding click, the second the manage
                        // click; both open the same sheet with flags captured when the menu was
                        // built.
                        val newMenu = BulkActionsMenu(
                            bulkActions.isBulkActions,
                            {
                                tracker.trackEvent("bulk_actions_onboarding_click") { myAdsType(adListType) }
                                showBulkActionsSheet(
                                    bulkActions.isBulkDelivery,
                                    bulkActions.bulkActionsEnabled,
                                    bulkActions.bulkDeliveryEnabled,
                                )
                            },
                            {
                                myAdsViewModel.trackEventManageClick(adListType)
                                showBulkActionsSheet(
                                    bulkActions.isBulkDelivery,
                                    bulkActions.bulkActionsEnabled,
                                    bulkActions.bulkDeliveryEnabled,
                                )
                            },
                        )
                        // Passing viewLifecycleOwner lets the activity drop this provider when the
                        // fragment's view is destroyed.
                        requireActivity().addMenuProvider(newMenu, viewLifecycleOwner)
                        bulkActionsMenu = newMenu
                    }
                }
            }
        }
        // The interop connection lets scrolling inside the composable take part in nested
        // scrolling with the surrounding view hierarchy.
        val nestedScrollModifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())
        // Arguments are positional, so their order must follow the parameter order of
        // MyAdsContent.
        MyAdsContent(
            pagedList,
            adListType,
            state.discount.banner,
            dateFormatters,
            actionsProvider,
            tracker,
            state.isRepostingStrEligible,
            ::closeAdIfEligible,
            getFasterDeliveryBannerRes(),
            { ad ->
                adEditLauncher.launch(
                    IntentFactory.createEditAdIntent(requireContext(), ad.id)
                )
            },
            { startActivity(IntentFactory.createPostAdIntent(requireContext())) },
            { ad, action -> ownerActionsViewModel.onActionPressed(ad, action, false) },
            { ad ->
                if (!childFragmentManager.isStateSaved) {
                    // Skipped once the child manager has saved its state, since showing a dialog
                    // fragment then would throw.
                    ModerationReasonBottomSheetFragment.newInstance(ad.id, ad.editable)
                        .show(childFragmentManager, "moderation_dialog")
                }
            },
            ::openChat,
            myAdsViewModel::onBannerDismissed,
            myAdsNavigation::showDiscountDialog,
            myAdsViewModel::onDiscountClosed,
            myAdsViewModel::onRepostingStrOnboardingShown,
            { RepostingIntroductionFragment.newInstance().show(childFragmentManager, null) },
            nestedScrollModifier,
        )
    }

    /**
     * Mirrors MyAds step by step, except for the paging flow and the content composable, so menu
     * or callback changes need to be made in both.
     */
    @Composable
    private fun MyAdsExperiment(dateFormatters: MyAdsViewState) {
        // Pages from bulkPagingFlow instead of pagingAdsFlow.
        val pagedList = myAdsViewModel.bulkPagingFlow.collectAsLazyPagingItems()
        val state by myAdsViewModel.uiStateFlow.collectAsStateWithLifecycle()
        var bulkActionsMenu by remember { mutableStateOf<BulkActionsMenu?>(null) }
        LaunchedEffect(Unit) {
            viewLifecycleOwner.collectLifecycleFlow(myAdsViewModel.refreshFlow) {
                pagedList.refresh()
            }
        }
        if (pagedList.isAppendEndEmpty) {
            bulkActionsMenu?.let { requireActivity().removeMenuProvider(it) }
            bulkActionsMenu = null
        } else {
            val bulkActions = state.bulkActions
            if (bulkActions != null) {
                val currentMenu = bulkActionsMenu
                // The menu is rebuilt whenever the onboarding flag changes
                if (currentMenu == null || bulkActions.isBulkActions != currentMenu.showOnboardingTooltip) {
                    bulkActionsMenu?.let { requireActivity().removeMenuProvider(it) }
                    if (bulkActions.isBulkDelivery || bulkActions.bulkActionsEnabled || bulkActions.bulkDeliveryEnabled) {
                        val newMenu = BulkActionsMenu(
                            bulkActions.isBulkActions,
                            {
                                tracker.trackEvent("bulk_actions_onboarding_click") { myAdsType(adListType) }
                                showBulkActionsSheet(
                                    bulkActions.isBulkDelivery,
                                    bulkActions.bulkActionsEnabled,
                                    bulkActions.bulkDeliveryEnabled,
                                )
                            },
                            {
                                myAdsViewModel.trackEventManageClick(adListType)
                                showBulkActionsSheet(
                                    bulkActions.isBulkDelivery,
                                    bulkActions.bulkActionsEnabled,
                                    bulkActions.bulkDeliveryEnabled,
                                )
                            },
                        )
                        requireActivity().addMenuProvider(newMenu, viewLifecycleOwner)
                        bulkActionsMenu = newMenu
                    }
                }
            }
        }
        val nestedScrollModifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())
        // Takes the same positional arguments as MyAdsContent, in the same order.
        MyAdsContentExperiment(
            pagedList,
            adListType,
            state.discount.banner,
            dateFormatters,
            actionsProvider,
            tracker,
            state.isRepostingStrEligible,
            ::closeAdIfEligible,
            getFasterDeliveryBannerRes(),
            { ad ->
                adEditLauncher.launch(
                    IntentFactory.createEditAdIntent(requireContext(), ad.id)
                )
            },
            { startActivity(IntentFactory.createPostAdIntent(requireContext())) },
            { ad, action -> ownerActionsViewModel.onActionPressed(ad, action, false) },
            { ad ->
                if (!childFragmentManager.isStateSaved) {
                    // Guarded by isStateSaved for the same reason as in MyAds.
                    ModerationReasonBottomSheetFragment.newInstance(ad.id, ad.editable)
                        .show(childFragmentManager, "moderation_dialog")
                }
            },
            ::openChat,
            myAdsViewModel::onBannerDismissed,
            myAdsNavigation::showDiscountDialog,
            myAdsViewModel::onDiscountClosed,
            myAdsViewModel::onRepostingStrOnboardingShown,
            { RepostingIntroductionFragment.newInstance().show(childFragmentManager, null) },
            nestedScrollModifier,
        )
    }

    /**
     * Callers map isBulkDelivery to showManageDelivery, bulkActionsEnabled to showBulkActions and
     * bulkDeliveryEnabled to showBulkActivate; the sheet receives showBulkActivate after the view
     * model's searchKey.
     */
    fun showBulkActionsSheet(showManageDelivery: Boolean, showBulkActions: Boolean, showBulkActivate: Boolean) {
        BulkActionsBottomSheetFragment.newInstance(
            adListType,
            showManageDelivery,
            showBulkActions,
            myAdsViewModel.searchKey,
            showBulkActivate,
        ).show(
            childFragmentManager,
            null,
        )
    }
}
