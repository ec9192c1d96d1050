/*
 * Builds a user profile overview screen from three view models: header, basic data and business
 * details. On entry it refreshes all three and reacts to their one-off events by opening user
 * listings or launching declaration activities. When a declaration activity returns, the business
 * details and the header are reloaded. The screen shows a progress indicator while any state is a
 * LoadingMarker, then an error view for the first ErrorMarker in list order. Otherwise it casts
 * every state to Loaded and hands the models to a single lazy column, wrapping most edit, tooltip
 * and account callbacks with a tracker call.
 */
package com.norravia.useraccounts.profile.user.ui

import app.address.AddressFormatter
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import com.norravia.common.util.Tracker2
import com.norravia.design.core.compose.getTokens
import com.norravia.design.utils.LifecycleEvent
import com.norravia.useraccounts.dac7.Dac7ScreenContent
import com.norravia.useraccounts.datacollection.BusinessDeclarationStep
import com.norravia.useraccounts.profile.data.model.BasicUserDataModel
import com.norravia.useraccounts.profile.data.model.BusinessVerificationStatus
import com.norravia.useraccounts.profile.user.BaseViewModel
import com.norravia.useraccounts.profile.user.ErrorMarker
import com.norravia.useraccounts.profile.user.LoadingMarker
import com.norravia.useraccounts.profile.user.overview.basic.UserProfileBasicDataSection
import com.norravia.useraccounts.profile.user.overview.basic.UserProfileBasicDataViewModel
import com.norravia.useraccounts.profile.user.overview.business.details.UserProfileBusinessDetailsSection
import com.norravia.useraccounts.profile.user.overview.business.details.UserProfileBusinessDetailsViewModel
import com.norravia.useraccounts.profile.user.overview.business.details.UserProfileBusinessDetailsViewModel.Event.ShowBusinessDeclaration
import com.norravia.useraccounts.profile.user.overview.business.details.UserProfileBusinessDetailsViewModel.Event.ShowOmnibusDeclaration
import com.norravia.useraccounts.profile.user.overview.business.model.UserProfileBusinessModel
import com.norravia.useraccounts.profile.user.overview.header.UserProfileHeaderSection
import com.norravia.useraccounts.profile.user.overview.header.UserProfileHeaderViewModel
import com.norravia.useraccounts.profile.user.overview.header.UserProfileHeaderViewModel.ViewEvent.ShowUserProfile
import com.norravia.useraccounts.profile.user.overview.header.model.UserProfileHeaderModel
import contact.UserProfileContactDetailsSection
import contracts.BusinessDeclarationContract
import contracts.IntroActivityContract
import app.navigation.IntentFactory
import kotlinx.coroutines.flow.combine
import profile.notdeclared.UserProfileNotDeclaredSection
import marketingconsent.MarketingStringIds
import slots.ProfileSlots
import web.WebViewLauncher

/**
 * Loading is checked before error, so one section still loading hides another section's error. The
 * else branch relies on every state being its view model's Loaded type once neither marker is
 * present. Any other state type makes the casts below throw.
 */
@Composable
internal fun UserProfileOverviewScreen(
    onBasicDataEdit: () -> Unit,
    onBusinessDetailsEdit: () -> Unit,
    onBusinessContactDetailsEdit: () -> Unit,
    onUserNotDeclared: (Boolean) -> Unit,
    tracker: Tracker2,
    profileSlots: ProfileSlots? = null,
    userProfileHeaderViewModel: UserProfileHeaderViewModel = hiltViewModel(),
    userProfileBasicDataViewModel: UserProfileBasicDataViewModel = hiltViewModel(),
    userProfileBusinessDetailsViewModel: UserProfileBusinessDetailsViewModel = hiltViewModel(),
    nestedScrollConnection: NestedScrollConnection? = null,
    dac7ScreenContent: Dac7ScreenContent? = null,
) {
    // This is read once per composition and captured by the event handlers and click lambdas,
    // which use it to start activities and resolve string resources.
    val context = LocalContext.current

    // The order here is header, basic data, business, and it matters in two places. The refresh
    // fan-out runs in this order, and the error lookup picks the first failing view model in this
    // order.
    val viewModels = listOf(
        userProfileHeaderViewModel,
        userProfileBasicDataViewModel,
        userProfileBusinessDetailsViewModel,
    )

    // Keying on Unit runs the refresh once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModels.forEach {
            it.refresh()
        }
    }

    // A ShowUserProfile event opens the home category intent when the user has shop data and the
    // user ads intent otherwise. Both intents receive the same id and UUID.
    LifecycleEvent(userProfileHeaderViewModel.events) { event ->
        when (event) {
            is ShowUserProfile -> {
                // The event is tracked before the branch, so both destinations record the same
                // event name.
                tracker.track("my_olx_profile_how_others_see")
                if (event.hasShopData) {
                    context.startActivity(
                        IntentFactory.createHomeCategoryIntent(
                            context,
                            event.userId,
                            event.userUUID,
                        )
                    )
                } else {
                    context.startActivity(
                        IntentFactory.createUserAdsIntent(
                            context,
                            event.userId,
                            event.userUUID,
                        )
                    )
                }
            }
        }
    }

    // The result is destructured to its first component. On success, business details are fetched
    // with true and the header is refreshed so both reflect the new declaration. On failure the
    // caller is notified through onUserNotDeclared(false).
    val declarationLauncher = rememberLauncherForActivityResult(
        IntroActivityContract,
    ) { (declarationSuccess) ->
        if (declarationSuccess) {
            userProfileBusinessDetailsViewModel.fetchData(true)
            userProfileHeaderViewModel.refresh()
        } else {
            onUserNotDeclared(false)
        }
    }

    // The result is ignored, so every return from the steps flow reloads business details and the
    // header, whether or not the user finished.
    val businessDeclarationStepsLauncher = rememberLauncherForActivityResult(
        BusinessDeclarationContract,
    ) { _ ->
        userProfileBusinessDetailsViewModel.fetchData(true)
        userProfileHeaderViewModel.refresh()
    }

    // Business events choose between two activity flows. The omnibus event goes through the intro
    // contract with its isRequired flag. The business declaration event forwards its own params
    // unchanged.
    LifecycleEvent(userProfileBusinessDetailsViewModel.eventFlow) { event ->
        when (event) {
            is ShowOmnibusDeclaration -> {
                declarationLauncher.launch(
                    IntroActivityContract.Params(
                        event.isRequired,
                        "my_olx_profile",
                    )
                )
            }

            is ShowBusinessDeclaration -> {
                businessDeclarationStepsLauncher.launch(event.params)
            }
        }
    }

    // With collectAsStateWithLifecycle, these values are collected only while the lifecycle is at
    // least STARTED. They feed both the loading check and the Loaded casts below.
    val headerState by userProfileHeaderViewModel.state.collectAsStateWithLifecycle()
    val basicDataState by userProfileBasicDataViewModel.state.collectAsStateWithLifecycle()
    val businessState by userProfileBusinessDetailsViewModel.state.collectAsStateWithLifecycle()

    // combine emits only after every state flow has emitted, so the initial true keeps the
    // progress indicator up until then. For example, states Loaded, LoadingMarker, Loaded give
    // true.
    val isLoading by combine(viewModels.map { it.state }) { phases ->
        phases.any { it is LoadingMarker }
    }.collectAsStateWithLifecycle(true)

    // The first ErrorMarker in list order wins. If header and business both failed, the header's
    // throwable is shown. The initial value is null, meaning no error.
    val error by combine(viewModels.map { it.state }) { phases ->
        phases.filterIsInstance<ErrorMarker>().firstOrNull()?.throwable
    }.collectAsStateWithLifecycle(null)

    when {
        // This also checks the directly collected states, so loading is shown even while the
        // combined flow has not yet produced a matching value.
        isLoading || listOf(headerState, basicDataState, businessState).any { it is LoadingMarker } ->
            UserProfileProgressIndicator()
        error != null -> {
            // error is a delegated property, so Kotlin cannot smart cast it after the null check.
            // requireNotNull supplies the non-null value instead.
            val throwable = requireNotNull(error)
            UserProfileError(throwable, nestedScrollConnection) {
                // Retry refreshes only the view models whose current state is an error; sections
                // that already loaded keep their data.
                viewModels.forEach(::refreshIfErrored)
            }
        }
        else -> {
            // hasBusinessDeclaration is taken from isUserNotDeclared. When it is true, the content
            // shows the not-declared section instead of the business sections.
            val headerModel = (headerState as UserProfileHeaderViewModel.State.Loaded).model
            val basicDataModel = (basicDataState as UserProfileBasicDataViewModel.State.Loaded).basicInfo
            val businessDetailsModel = (businessState as UserProfileBusinessDetailsViewModel.State.Loaded).model
            val hasBusinessDeclaration =
                (businessState as UserProfileBusinessDetailsViewModel.State.Loaded).isUserNotDeclared

            UserProfileScrollableContent(
                userProfileHeaderModel = headerModel,
                basicUserDataModel = basicDataModel,
                businessDetailsModel = businessDetailsModel,
                hasBusinessDeclaration = hasBusinessDeclaration,
                profileSlots = profileSlots,
                onBasicDataEdit = {
                    onBasicDataEdit()
                    tracker.track("my_olx_profile_basic_information_change")
                },
                onBusinessDetailsEdit = {
                    onBusinessDetailsEdit()
                    tracker.track("my_olx_profile_company_details_change")
                },
                onBusinessDetailsClick = userProfileBusinessDetailsViewModel::onBusinessDetailsCtaClick,
                onTraderFaqClick = {
                    context.openTraderFaq()
                },
                onBusinessContactDetailsEdit = {
                    onBusinessContactDetailsEdit()
                    tracker.track("my_olx_profile_contact_details_change")
                },
                onAccountTypeChange = { isBusiness ->
                    if (isBusiness) {
                        // The same tooltip callback reports a different event depending on whether
                        // the account is business or private.
                        tracker.track("my_olx_profile_business_account_tooltip")
                    } else {
                        tracker.track("my_olx_profile_private_account_tooltip")
                    }
                },
                onBusinessVerify = { isBusiness ->
                    when {
                        // A business account gets an info-click event and the trader FAQ. A
                        // private account starts the business declaration steps at
                        // CONTACT_DETAILS, and the steps launcher's result handler reloads data
                        // afterwards.
                        isBusiness -> {
                            tracker.track("my_olx_profile_business_account_info_click")
                            context.openTraderFaq()
                        }
                        else -> {
                            tracker.track("my_olx_profile_private_account_change_to_business")
                            businessDeclarationStepsLauncher.launch(
                                BusinessDeclarationContract.Params(
                                    step = BusinessDeclarationStep.CONTACT_DETAILS,
                                )
                            )
                        }
                    }
                },
                onShowProfileClick = userProfileHeaderViewModel::onShowProfileClicked,
                onBannerClose = userProfileHeaderViewModel::onBannerClose,
                onBasicInfoTooltip = {
                    tracker.track("my_olx_profile_basic_information_tooltip")
                },
                onContactTooltip = {
                    tracker.track("my_olx_profile_contact_details_tooltip")
                },
                onCompanyTooltip = {
                    tracker.track("my_olx_profile_company_details_tooltip")
                },
                onDeclareClick = userProfileBusinessDetailsViewModel::onNotDeclaredCtaClick,
                dac7ScreenContent = dac7ScreenContent,
            )
        }
    }
}

// Retries only the sections whose last load failed.
private fun refreshIfErrored(viewModel: BaseViewModel) {
    // The check reads the state's current value at click time, so a view model that has since
    // recovered or started loading is not refreshed again.
    if (viewModel.state.value is ErrorMarker) {
        viewModel.refresh()
    }
}

/**
 * The FAQ URL comes from a string resource and is opened through WebViewLauncher with this
 * context.
 */
private fun Context.openTraderFaq() {
    WebViewLauncher.open(
        this,
        getString(MarketingStringIds.uacc_trader_faq_url),
    )
}

/**
 * Everything is rendered in one LazyColumn item, top to bottom. The order is top slot, header,
 * basic data, then either the not-declared section or the business sections, bottom slot and DAC7
 * content.
 */
@Composable
private fun UserProfileScrollableContent(
    userProfileHeaderModel: UserProfileHeaderModel,
    basicUserDataModel: BasicUserDataModel?,
    businessDetailsModel: UserProfileBusinessModel?,
    modifier: Modifier = Modifier,
    hasBusinessDeclaration: Boolean,
    profileSlots: ProfileSlots?,
    onBasicDataEdit: () -> Unit,
    onBusinessDetailsEdit: () -> Unit,
    onBusinessDetailsClick: (BusinessVerificationStatus) -> Unit,
    onTraderFaqClick: () -> Unit,
    onBusinessContactDetailsEdit: () -> Unit,
    onAccountTypeChange: (isBusiness: Boolean) -> Unit,
    onBusinessVerify: (isBusiness: Boolean) -> Unit,
    onShowProfileClick: () -> Unit,
    onBannerClose: () -> Unit,
    onBasicInfoTooltip: () -> Unit,
    onContactTooltip: () -> Unit,
    onCompanyTooltip: () -> Unit,
    onDeclareClick: () -> Unit,
    dac7ScreenContent: Dac7ScreenContent?,
    lazyListState: LazyListState = rememberLazyListState(),
) {
    // Status bar insets are applied before the background, so the background and horizontal
    // padding start below the status bar. The interop nested scroll connection lets a View-based
    // parent take part in this list's scrolling.
    LazyColumn(
        modifier = modifier
            .windowInsetsPadding(WindowInsets.statusBars)
            .fillMaxWidth()
            .background(getTokens().colors.background)
            .padding(horizontal = 16.dp)
            .nestedScroll(rememberNestedScrollInteropConnection()),
        state = lazyListState
    ) {
        // Because all content sits in a single item, the sections are composed together rather
        // than lazily one by one.
        item {
            UserProfileSmallSpacer()
            profileSlots?.topSlot(Modifier)
            with(userProfileHeaderModel) {
                UserProfileHeaderSection(
                    avatarUrl = photoUrl,
                    isBusinessAccount = isBusiness,
                    showAccountLabel = isUserTypeSpecified,
                    bannerModel = bannerModel,
                    tooltipBoldTextId = tooltipBoldTextId,
                    tooltipTextId = tooltipMessageTextId,
                    confirmTooltipTextId = tooltipConfirmTextId,
                    onTooltipClick = onAccountTypeChange,
                    onConfirmTooltipClick = onBusinessVerify,
                    onShowProfileClick = onShowProfileClick,
                    onBannerClose = onBannerClose,
                )
            }

            // A fixed 28 dp gap separates the header from the sections below it.
            Spacer(modifier = Modifier.height(28.dp))

            // When basic data is null, both the section and its trailing spacer are skipped.
            // locationName falls back to an empty string when the location or its city is null.
            basicUserDataModel?.let {
                with(it) {
                    UserProfileBasicDataSection(
                        name = name,
                        locationName = location?.city.orEmpty(),
                        showPhone = hasEmail,
                        phone = phone,
                        onTooltipClick = onBasicInfoTooltip,
                        onEditClick = onBasicDataEdit,
                    )
                }
                UserProfileSmallSpacer()
            }

            // A true flag replaces both business sections, even when businessDetailsModel is
            // non-null.
            if (hasBusinessDeclaration) {
                UserProfileNotDeclaredSection(onDeclareClick)
                UserProfileSmallSpacer()
            } else businessDetailsModel?.let {
                with(it) {
                    UserProfileContactDetailsSection(
                        phone = business.phone,
                        email = business.email,
                        status = business.verificationStatus,
                        onContactTooltip = onContactTooltip,
                        onEdit = onBusinessContactDetailsEdit,
                    )
                    UserProfileSmallSpacer()
                    // The business type is shown only when specifics is present, and VAT
                    // registration is derived from a non-null vatNumber. addressLines is empty
                    // when the address is null; otherwise it comes from AddressFormatter.
                    UserProfileBusinessDetailsSection(
                        name = business.name,
                        taxId = business.taxId,
                        legalType = business.legalType,
                        specifics = business.specifics,
                        showBusinessType = business.specifics != null,
                        isVatRegistered = business.specifics?.vatNumber != null,
                        addressLines = business.address?.let { address -> AddressFormatter.formatAddress(address) }.orEmpty(),
                        status = business.verificationStatus,
                        resourcesData = resources,
                        onTooltipClick = onCompanyTooltip,
                        onEditClick = onBusinessDetailsEdit,
                        onCTAClick = onBusinessDetailsClick,
                        onContactClick = onTraderFaqClick,
                    )

                    UserProfileSmallSpacer()
                }
            }
            // Both slots and the DAC7 content render whenever they are supplied, regardless of
            // which business branch ran above.
            profileSlots?.bottomSlot(Modifier)
            dac7ScreenContent?.let {
                it.Content()
            }
        }
    }
}
