/*
 * Wires the activate and extend screens. Their activities and fragments get the delivery tracker
 * and the tracking parameters through generated setter helpers, and their view models are built on
 * demand from a map keyed by view model class. Each creator reads the screen's saved state and
 * builds new use cases over the component's monetization API. The activate and extend creators
 * also add a user-type view over the stored profile and the default locale at the moment of
 * creation. Nothing here keeps state of its own: shared objects come from app, so the component
 * must be set up before a screen asks for a view model.
 */
package app.injection.parts

import com.norravia.monetization.AdActionsProviderImpl
import com.syletia.olx.monetization.domain.usecase.GetExperimentsUseCase
import com.syletia.olx.monetization.domain.usecase.GetVariantsExperimentedUseCase
import com.syletia.olx.monetization.domain.usecase.GetVariantsUseCase
import com.syletia.olx.monetization.presentation.activate.ActivateActivity
import com.syletia.olx.monetization.presentation.activate.ActivateActivityInjector
import com.syletia.olx.monetization.presentation.activate.ActivateActivityMembersInjector
import com.syletia.olx.monetization.presentation.activate.ActivateFragment
import com.syletia.olx.monetization.presentation.activate.ActivateFragmentInjector
import com.syletia.olx.monetization.presentation.activate.ActivateFragmentMembersInjector
import com.syletia.olx.monetization.presentation.activate.ActivateViewModel
import com.syletia.olx.monetization.presentation.confirmation.ConfirmationExtendFragment
import com.syletia.olx.monetization.presentation.confirmation.ConfirmationExtendFragmentInjections
import com.syletia.olx.monetization.presentation.confirmation.ConfirmationExtendFragmentInjector
import com.syletia.olx.monetization.presentation.extend.ExtendAdActivity
import com.syletia.olx.monetization.presentation.extend.ExtendAdActivityInjections
import com.syletia.olx.monetization.presentation.extend.ExtendAdActivityInjector
import com.syletia.olx.monetization.presentation.extend.ExtendFragment
import com.syletia.olx.monetization.presentation.extend.ExtendFragmentInjections
import com.syletia.olx.monetization.presentation.extend.ExtendFragmentInjector
import com.syletia.olx.monetization.presentation.extend.ExtendViewModel
import com.syletia.olx.monetization.presentation.variants.SingleVariantFragment
import com.syletia.olx.monetization.presentation.variants.SingleVariantFragmentInjector
import com.syletia.olx.monetization.presentation.variants.SingleVariantInjectSetters
import com.syletia.olx.monetization.presentation.variants.SingleVariantViewModel
import java.util.Locale
import usertype.UserTypeProvider

/* The activate and extend screens, opened from my ads' Activate and Extend, the extension's confirmation and the single-ad packet's variant (SingleVariantFragment). */

interface ActivateAndExtendScreens : ScreenScope, ActivateActivityInjector, ExtendAdActivityInjector {

    /**
     * Sets the tracking helper and its parameters through the generated member-injector helper
     * rather than by assigning fields. The activate activity gets nothing else here.
     */
    override fun injectActivity(activity: ActivateActivity) {
        ActivateActivityMembersInjector.injectTrackingHelper(activity, app.deliveryTracker())
        ActivateActivityMembersInjector.injectTrackingHelperParameters(activity, app.trackingHelperParameters())
    }

    /**
     * The same pair as the activate activity, set through the extend screen's own setter helper.
     */
    override fun inject(delegate: ExtendAdActivity) {
        ExtendAdActivityInjections.setTrackingHelper(delegate, app.deliveryTracker())
        ExtendAdActivityInjections.setTrackingParameters(delegate, app.trackingHelperParameters())
    }
}

/**
 * Each fragment of the activate and extend flow gets the delivery tracker and the tracking
 * parameters. Only the activate and extend fragments also get the categories provider.
 */
interface ActivateAndExtendFragments : FragmentScopeBase, ActivateFragmentInjector, ExtendFragmentInjector, ConfirmationExtendFragmentInjector,
    SingleVariantFragmentInjector {

    /**
     * Besides the tracking pair, the categories provider is passed. The activate fragment is one
     * of the two fragments here that take it.
     */
    override fun injectFragment(activateFragment: ActivateFragment) {
        ActivateFragmentMembersInjector.injectCategoriesProvider(activateFragment, app.categoriesProvider())
        ActivateFragmentMembersInjector.injectTrackingHelper(activateFragment, app.deliveryTracker())
        ActivateFragmentMembersInjector.injectTrackingHelperParameters(activateFragment, app.trackingHelperParameters())
    }

    /**
     * Mirrors the activate fragment: categories provider, tracker and parameters, through the
     * extend screen's setter helper.
     */
    override fun inject(delegate: ExtendFragment) {
        ExtendFragmentInjections.setCategoriesProvider(delegate, app.categoriesProvider())
        ExtendFragmentInjections.setTrackingHelper(delegate, app.deliveryTracker())
        ExtendFragmentInjections.setTrackingParameters(delegate, app.trackingHelperParameters())
    }

    /** The extension's confirmation (the extend screen's last step). */
    override fun inject(delegate: ConfirmationExtendFragment) {
        // Only the tracking pair is set. Unlike the extend fragment, the confirmation gets no
        // categories provider.
        ConfirmationExtendFragmentInjections.setTrackingHelper(delegate, app.deliveryTracker())
        ConfirmationExtendFragmentInjections.setTrackingParameters(delegate, app.trackingHelperParameters())
    }

    /**
     * Takes the same two values under other setter names: setAnalytics gets the delivery tracker
     * and setLocaleHolder gets the tracking parameters.
     */
    override fun injectSingleVariantFragment(fragment: SingleVariantFragment) {
        SingleVariantInjectSetters.setAnalytics(fragment, app.deliveryTracker())
        SingleVariantInjectSetters.setLocaleHolder(fragment, app.trackingHelperParameters())
    }
}

/**
 * The creators here read savedStateHandle from the view model scope, so each view model gets the
 * saved state of the screen that asked for it.
 */
interface ActivateAndExtendViewModels : ViewModelScopeBase {
    /** Whether the user is a business or package user: what the stored profile says (UserNameProvider). */
    private fun userType(): UserTypeProvider = app.userNameProvider().let { user ->
        object : UserTypeProvider {
            // The profile provider is fetched once when userType() runs, but each call here asks
            // it again. The answer follows the profile at the time of the call, not at the time
            // the object was made.
            override fun isBusinessUser() = user.isBusinessUser()

            // Delegates on each call, the same way as isBusinessUser.
            override fun isPackageUser() = user.isPackageUser()
        }
    }

    /**
     * Each lambda runs only when its view model is requested. Every run makes a new use case and
     * actions provider, while the API itself comes from the component.
     */
    fun viewModelsActivateAndExtend(): ViewModelCreators = mapOf(
        ActivateViewModel::class.java to {
            // Locale.getDefault() is read once, at creation. A locale change afterwards does not
            // reach this view model.
            ActivateViewModel(savedStateHandle, GetVariantsUseCase(app.monetizationApi()), userType(), AdActionsProviderImpl(app.monetizationApi()), Locale.getDefault())
        },
        ExtendViewModel::class.java to {
            // The same arguments as the activate view model. Only the view model class differs.
            ExtendViewModel(savedStateHandle, GetVariantsUseCase(app.monetizationApi()), userType(), AdActionsProviderImpl(app.monetizationApi()), Locale.getDefault())
        },
        SingleVariantViewModel::class.java to {
            // The API is fetched once, so both use cases of this creation get the same object.
            val api = app.monetizationApi()
            // This screen gets experiment use cases and the experiment helper instead of a user
            // type and a locale.
            SingleVariantViewModel(savedStateHandle, GetVariantsExperimentedUseCase(api, false), GetExperimentsUseCase(api), app.experimentHelper())
        },
    )
}
