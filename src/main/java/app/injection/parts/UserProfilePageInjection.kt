/*
 * Injects the user profile activity and builds the view models of its DAC7 section and
 * business-data screens from the app component. The activity gets its fields through
 * UserProfileActivityFields setters: a tracker, a title resolver made for that activity, an empty
 * KYC card provider, a DAC7 card provider and the user session. The edit view models are
 * composites. A parent view model holds section view models that share its savedStateHandle and
 * use validators built from the application's resources.
 */
package app.injection.parts

import com.norravia.useraccounts.dac7.profile.Dac7ProfileSectionProviderImpl
import com.norravia.useraccounts.dac7.profile.Dac7ProfileSectionViewModel
import com.norravia.useraccounts.dac7.profile.Dac7UiStateConverter
import com.norravia.useraccounts.profile.user.UserProfileActivity
import com.norravia.useraccounts.profile.user.UserProfileActivityFields
import com.norravia.useraccounts.profile.user.UserProfileInjector
import com.norravia.useraccounts.profile.user.edit.business.viewmodel.EditUserBusinessContactDataViewModel
import com.norravia.useraccounts.profile.user.edit.business.viewmodel.EditUserBusinessDataAddressViewModel
import com.norravia.useraccounts.profile.user.edit.business.viewmodel.EditUserBusinessDataContactViewModel
import com.norravia.useraccounts.profile.user.edit.business.viewmodel.EditUserBusinessDataDetailsViewModel
import com.norravia.useraccounts.profile.user.edit.business.viewmodel.EditUserBusinessDataViewModel
import com.norravia.useraccounts.profile.user.overview.business.details.UserProfileBusinessDetailsViewModel
import app.validation.CountryPhoneValidator
import app.validation.EmailValidator
import app.validation.NotEmptyValidator
import phone.PhonePatternValidator
import validation.StringValidator
import java.util.Optional
import profile.verification.BusinessAccountRules
import userprofile.UserProfileTitleResolver

/*
 * The user profile screen: UserProfileActivity, its overview and edit screens.
 * The identity-check (KYC) card is not in this app (absent); the DAC7 card is the DAC7 profile
 * section, shown when the tax-status service says the user has a DAC7 obligation.
 */

interface UserProfilePageScreens : ScreenScope, UserProfileInjector {
    override fun injectUserProfileActivity(activity: UserProfileActivity) {
        UserProfileActivityFields.injectTracker(activity, app.tracker2())
        // A new resolver is built on every injection and bound to the activity being injected.
        UserProfileActivityFields.injectTitleMapper(activity, UserProfileTitleResolver(activity))
        UserProfileActivityFields.injectKycCardWidgetProvider(activity, Optional.empty<Any>())
        // The DAC7 provider is wrapped in Optional.of, so unlike the KYC slot this card always has
        // a provider here.
        UserProfileActivityFields.injectDac7CardWidgetProvider(activity, Optional.of(Dac7ProfileSectionProviderImpl()))
        UserProfileActivityFields.injectUserSession(activity, app.userSession())
    }
}

interface UserProfilePageViewModels : ViewModelScopeBase {
    fun viewModelsUserProfilePage(): ViewModelCreators = mapOf(
        Dac7ProfileSectionViewModel::class.java to {
            // locales[0] is the configuration's first (primary) locale, read when this view model
            // is created; a later locale change reaches only view models built after it.
            Dac7ProfileSectionViewModel(app.dac7DataSource(), Dac7UiStateConverter(app.application.resources.configuration.locales[0]))
        },
        UserProfileBusinessDetailsViewModel::class.java to {
            // The data collection integration is not in this app (as for the header).
            UserProfileBusinessDetailsViewModel(
                savedStateHandle,
                app.businessDataRepository(),
                Optional.empty<Any>(),
                app.tracker(),
                BusinessAccountRules(),
            )
        },
        EditUserBusinessDataViewModel::class.java to {
            // One StringValidator instance is shared by the address and details sections, and both
            // sections also read the parent's savedStateHandle.
            val validator = StringValidator(NotEmptyValidator(app.application.resources))
            EditUserBusinessDataViewModel(
                savedStateHandle,
                EditUserBusinessDataAddressViewModel(savedStateHandle, validator),
                EditUserBusinessDataDetailsViewModel(savedStateHandle, validator),
                app.businessDataRepository(),
                app.tracker(),
            )
        },
        EditUserBusinessContactDataViewModel::class.java to {
            // Every validator below gets the same Resources for its messages; the phone validator
            // also takes a PhonePatternValidator and app.country().
            val resources = app.application.resources
            EditUserBusinessContactDataViewModel(
                savedStateHandle,
                EditUserBusinessDataContactViewModel(
                    savedStateHandle,
                    StringValidator(NotEmptyValidator(resources)),
                    EmailValidator(resources),
                    CountryPhoneValidator(resources, PhonePatternValidator(), app.country()),
                    BusinessAccountRules(),
                ),
                app.businessDataRepository(),
                app.tracker(),
            )
        },
    )
}
