/*
 * Hosts the app's top-level screens behind a Compose bottom bar and switches between them through
 * BottomNavigationController. Bar clicks go to BottomNavigationViewModel, whose selectedItemState
 * flows back to the controller to show the matching tab. Its one-off events launch either login or
 * post-ad screens. A "tab" intent extra can also pick the tab, both at creation and on later
 * intents. The activity draws edge to edge: the bar container pads itself by the system bar
 * insets, and the content receives the same insets with the bottom removed. onCreate must call
 * setContentView before anything reads the lazy views or the controller.
 */
package pl.velvolin.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.graphics.Insets
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.appupdate.AppUpdateController
import bottomnavigation.IdRes
import bottomnavigation.LayoutIds
import bottomnavigation.TabIds
import com.norravia.apprating.AppRatingHelper
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.design.core.compose.withOlxTheme
import com.norravia.navigation.BadgeData
import com.norravia.navigation.compose.NavigationItem
import com.norravia.navigation.putMessagesBadge
import com.norravia.navigation.putBrateVoBadge
import com.norravia.velrafen.badges.BadgeProvider
import com.norravia.velrafen.badges.ui.BadgePendingAchievementViewModel
import common.MyOlxIds
import common.Refreshable
import dagger.hilt.android.AndroidEntryPoint
import dispatchers.AppCoroutineDispatchers
import app.navigation.IntentFactory
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.BottomBar
import pl.velvolin.data.BottomNavigationViewModel
import pl.velvolin.features.lanvomex.ui.transaction.pendingtransaction.PendingTransactionActivity
import pl.velvolin.features.lanvomex.ui.transaction.pendingtransaction.UnnotifiedPendingTransactionUseCase
import ui.navigation.BottomNavigationController

@AndroidEntryPoint
class BottomNavigationActivity : BottomNavigationActivityBase(), Refreshable {

    /**
     * Injected flag that only chooses the long-press handler in BottomBarContent; until injection
     * it stays false.
     */
    @Inject
    @JvmField
    var brateVoEnabled = false

    val bottomNavigationViewModel by viewModels<BottomNavigationViewModel>()
    private val badgePendingAchievementViewModel by viewModels<BadgePendingAchievementViewModel>()
    /**
     * Lazy so it is built on first use in setupNavigationController, after setContentView. The
     * list gives the tab ids, and tab content is placed in selected_top_level_content.
     */
    private val bottomNavigationController by lazy {
        BottomNavigationController(
            this,
            listOf(TabIds.home, TabIds.favorite, TabIds.chat, MyOlxIds.my_olx),
            IdRes.selected_top_level_content
        )
    }

    @Inject
    lateinit var badgeController: BadgeProvider

    @Inject
    lateinit var unnotifiedPendingTransactionUseCase: UnnotifiedPendingTransactionUseCase

    @Inject
    lateinit var dispatchers: AppCoroutineDispatchers

    @Inject
    lateinit var appFeatures: AppUpdateController

    @Inject
    lateinit var appRatingHelper: AppRatingHelper

    /**
     * Both lookups throw if the id is absent, so they may only be read after setContentView.
     */
    private val bottomNavigationView: ComposeView by lazy { findViewById<ComposeView>(IdRes.bottom_navigation)!! }
    private val bottomNavigationContainer: ViewGroup by lazy { findViewById<ViewGroup>(IdRes.bottom_navigation_container)!! }

    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onMessagesResult(result)
    }

    private fun onMessagesResult(result: ActivityResult) {
        // Only a successful login selects Messages. A cancelled login leaves the current tab
        // selected.
        if (result.resultCode == Activity.RESULT_OK) {
            bottomNavigationViewModel.onNavigationItemClicked(NavigationItem.Messages)
        }
    }

    private fun observeEvents() {
        // Every onNavigationItemClicked call reaches the controller through this state, which is
        // how tab content actually changes.
        collectLatestLifecycleFlow(bottomNavigationViewModel.selectedItemState) {
            bottomNavigationController.selectTab(it.id)
        }
        collectLatestLifecycleFlow(bottomNavigationViewModel.events) { action ->
            when (action) {
                // The login result comes back through activityResultLauncher to onMessagesResult.
                // Post-ad is started without waiting for a result.
                BottomNavigationViewModel.BottomNavAction.LaunchMessagesLogin -> activityResultLauncher.launch(IntentFactory.createLoginIntent(this))
                BottomNavigationViewModel.BottomNavAction.LaunchPostAd -> startActivity(IntentFactory.createPostAdIntent(this))
            }
        }
    }

    // Pads the bottom bar container with the system bar insets and hands the content the same insets without the bottom one
    private fun applyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        val windowInsets = WindowInsetsCompat.toWindowInsetsCompat(insets)
        val systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

        // Keeps the container's own top padding. Example: system bar insets of left 0, top 63,
        // right 0, bottom 126 give the container a bottom padding of 126.
        bottomNavigationContainer.setPadding(systemInsets.left, bottomNavigationContainer.paddingTop, systemInsets.right, systemInsets.bottom)

        windowInsets.run {
            // Continuing the example, the content sees insets of 0, 63, 0, 0, so it is not padded
            // a second time under the bar.
            val zeroBottomInsets = Insets.of(systemInsets.left, systemInsets.top, systemInsets.right, 0)
            val toFrameworkWindowInsets = WindowInsetsCompat.Builder(windowInsets).setInsets(WindowInsetsCompat.Type.systemBars(), zeroBottomInsets).build().toWindowInsets()
            return toFrameworkWindowInsets ?: throw IllegalArgumentException("Required value was null.")
        }
    }

    private fun onBrateVoTabSelected(item: NavigationItem) {
        if (item == NavigationItem.BrateVo) {
            startActivity(IntentFactory.createDevIntent(this))
        }
    }

    /**
     * No-op long-press handler used when brateVoEnabled is false.
     */
    private fun ignoreNavigationItem(@Suppress("UNUSED_PARAMETER") item: NavigationItem) {
    }

    private fun onTabSelectedWithInsets(item: NavigationItem) {
        bottomNavigationViewModel.onNavigationItemClicked(item)
        // Re-dispatches insets so that the newly shown tab content passes through
        // applyWindowInsets.
        window.decorView.requestApplyInsets()
    }

    private fun onTabReselected(item: NavigationItem) {
        // Reselecting toggles the view type and lets the controller handle its own reselection of
        // the same tab.
        bottomNavigationViewModel.toggleViewType()
        bottomNavigationController.reselectTab(item.id)
    }

    @Composable
    private fun BottomBarContent() {
        val selectedItem = bottomNavigationViewModel.selectedItemState.collectAsStateWithLifecycle().value
        val messagesCount = bottomNavigationViewModel.chatState.collectAsStateWithLifecycle().value
        val loginCount = bottomNavigationViewModel.loginRequests.collectAsStateWithLifecycle().value

        // Rebuilt only when either count changes. A null loginCount gives a BrateVo badge with 0
        // sales and no KYC flag.
        val badges = remember(messagesCount, loginCount) {
            buildMap<NavigationItem, BadgeData> {
                putMessagesBadge(messagesCount)
                putBrateVoBadge(loginCount?.salesCount ?: 0, loginCount?.kycRequired ?: false)
            }
        }
        // Long press opens the dev screen only when brateVoEnabled is injected true and the pressed
        // item is BrateVo.
        val onLongPress = if (brateVoEnabled) ::onBrateVoTabSelected else ::ignoreNavigationItem
        BottomBar(selectedItem, ::onTabSelectedWithInsets, ::onTabReselected, onLongPress, badges)
    }

    private fun handleTabIntent(newIntent: Intent) {
        val tab = newIntent.getStringExtra("tab")
        // Unknown or missing values map to null and leave the selection as it is.
        val item = when (tab) {
            "favorites" -> NavigationItem.Favorites
            "messages" -> NavigationItem.Messages
            "home" -> NavigationItem.Home
            "bratevo" -> NavigationItem.BrateVo
            else -> null
        }
        item?.let {
            bottomNavigationViewModel.onNavigationItemClicked(it)
        }
        // Once the extra is removed, the activity's intent holds the new extras without "tab".
        newIntent.removeExtra("tab")
        intent.replaceExtras(newIntent)
    }

    private fun setupNavigationController() {
        bottomNavigationController.run {
            // The listener is set before initTabs, so the view model receives the nav controller
            // from the first navigation on.
            onNavigatedListener = bottomNavigationViewModel::bindNavController
            initTabs(bottomNavigationViewModel.selectedItemState.value.id, bottomNavigationViewModel.navControllerState)
            // If the controller reports a start destination that matches a NavigationItem id, the
            // view model is told to select that item.
            findStartDestinationId()?.let { startDestinationId ->
                NavigationItem.entries.firstOrNull { it.id == startDestinationId }?.let { bottomNavigationViewModel.onNavigationItemClicked(it) }
            }
        }
    }

    private fun showBadgeAchievedScreenIfAny() {
        // Only subscribes and fetches when badges exist. The collector is attached before the
        // fetch, so the result is not missed.
        if (badgeController.hasBadges()) {
            collectLatestLifecycleFlow(badgePendingAchievementViewModel.pendingAchievements) {
                badgeController.showBadgeSummary(this, it)
            }
            badgePendingAchievementViewModel.fetchPendingAchievements()
        }
    }

    private fun showPendingTransactionDialogIfAny() {
        lifecycleScope.launch(dispatchers.io) {
            // The lookup runs on the io dispatcher and the activity starts on main. A null result
            // shows nothing.
            unnotifiedPendingTransactionUseCase.fetchLatestPendingTransactionIfUnnotified()?.let {
                withContext(dispatchers.main) {
                    startActivity(PendingTransactionActivity.createIntent(this@BottomNavigationActivity, it))
                }
            }
        }
    }

    private fun startRatingAppScreen() {
        lifecycleScope.launch {
            appRatingHelper.startAppRating(this@BottomNavigationActivity)
        }
    }

    @Suppress("UnsafeCallOnNullableType")
    override fun onContentChanged() {
        super.onContentChanged()
        // Called after setContentView, so the content view exists here. Insets for the content are
        // handled by applyWindowInsets.
        findViewById<View>(IdRes.selected_top_level_content)!!.setOnApplyWindowInsetsListener { view, insets -> applyWindowInsets(view, insets) }
        // Clears any listener previously set on the container.
        bottomNavigationContainer.setOnApplyWindowInsetsListener(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, which is why insets are handled by hand in
        // applyWindowInsets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(LayoutIds.activity_bottom_navigation)
        setupNavigationController()
        bottomNavigationView.withOlxTheme {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
            ) {
                BottomBarContent()
            }
        }
        observeEvents()
        showPendingTransactionDialogIfAny()
        showBadgeAchievedScreenIfAny()
        // The rating flow starts only on a fresh creation, not when the activity is recreated from
        // saved state.
        if (savedInstanceState == null) {
            startRatingAppScreen()
        }
        // Handled last, so a "tab" extra overrides the selection made in
        // setupNavigationController.
        intent?.let {
            handleTabIntent(it)
        }
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        // Applies a "tab" extra on intents delivered to an already running instance.
        handleTabIntent(newIntent)
    }

    override fun onResume() {
        super.onResume()
        bottomNavigationViewModel.refreshData()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Delegates up navigation to the current tab's nav controller, and returns false when
        // there is none.
        return bottomNavigationViewModel.navControllerState.value?.navigateUp() ?: false
    }

    override fun refresh() {
        // Refreshes the same data as onResume.
        bottomNavigationViewModel.refreshData()
    }
}
