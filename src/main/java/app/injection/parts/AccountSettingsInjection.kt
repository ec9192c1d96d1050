/*
 * Wires the account settings screens to their dependencies. AppComponent extension functions build
 * the settings API and the account repository from the shared retrofit instance.
 * AccountSettingsScreens and AccountSettingsFragments fill each screen's fields from app, and
 * AccountSettingsViewModels maps each view-model class to a lambda that builds it. The e-mail,
 * password and delete-account view models all reach the server through accountRepository(), which
 * wraps the credentials-change and account-settings APIs.
 */
package app.injection.parts

import app.account.api.AccountSettingsApi
import app.account.api.ChangeCredentialsApi
import app.injection.AppComponent
import app.settings.api.SettingsApi
import com.norravia.useraccounts.profile.cv.settings.AttachCvActivity
import com.norravia.useraccounts.profile.cv.settings.AttachCvInjections
import com.norravia.useraccounts.profile.cv.settings.AttachCvInjector
import com.norravia.useraccounts.profile.data.repository.AccountRepository
import com.norravia.useraccounts.profile.data.repository.AccountRepositoryImpl
import com.norravia.useraccounts.profile.delete.DeleteAccountDialogFragment
import com.norravia.useraccounts.profile.delete.DeleteAccountInjector
import com.norravia.useraccounts.profile.delete.DeleteAccountViewModel
import com.norravia.useraccounts.profile.email.ChangeMailActivity
import com.norravia.useraccounts.profile.email.ChangeMailInjections
import com.norravia.useraccounts.profile.email.ChangeMailInjector
import com.norravia.useraccounts.profile.email.ChangeMailViewModel
import com.norravia.useraccounts.profile.password.ChangePasswordActivity
import com.norravia.useraccounts.profile.password.ChangePasswordActivityFields
import com.norravia.useraccounts.profile.password.ChangePasswordInjector
import com.norravia.useraccounts.profile.password.ChangePasswordViewModel
import com.norravia.useraccounts.profile.personal.PersonalDataViewModel
import com.norravia.useraccounts.profile.personal.PersonalProfileActivity
import com.norravia.useraccounts.profile.personal.PersonalProfileInjector
import com.norravia.useraccounts.profile.settings.SettingsActivity
import com.norravia.useraccounts.profile.settings.SettingsActivityFields
import com.norravia.useraccounts.profile.settings.SettingsInjector
import com.norravia.useraccounts.profile.settings.SettingsViewModel
import com.norravia.useraccounts.profile.settings.darkmode.DarkModeSettingsActivity
import com.norravia.useraccounts.profile.settings.darkmode.DarkModeSettingsInjector
import com.norravia.useraccounts.profile.user.UserProfileActivityContract
import ov.CompatibilitySection
import prefs.SharedPrefs
import pv.ChangePasswordValidators
import validation3.ValidatorBuilder

/*
 * The account settings: the settings list opened from the account tab, dark mode, the
 * e-mail and password changes, contact data, the CV screen and the delete-account dialog.
 */

fun AppComponent.settingsApi(): SettingsApi = single("SettingsApi") { retrofit().create(SettingsApi::class.java) }

/**
 * Built inside single's block under the key "AccountRepository". Its AccountSettingsApi comes
 * straight from retrofit().create, not from accountSettingsApi(). The e-mail, password and
 * delete-account view models below all receive it.
 */
fun AppComponent.accountRepository(): AccountRepository = single("AccountRepository") {
    AccountRepositoryImpl(
        retrofit().create(ChangeCredentialsApi::class.java),
        retrofit().create(AccountSettingsApi::class.java),
    )
}

/** The new password's least length, as the form's hint says (change_password_info). */
private const val MIN_PASSWORD_LENGTH = 8

/**
 * Screen-level injectors: each override receives an already created activity and sets its fields
 * from app. Every screen here that takes a tracker gets it from app.tracker2().
 */
interface AccountSettingsScreens :
    ScreenScope,
    SettingsInjector,
    DarkModeSettingsInjector,
    ChangeMailInjector,
    ChangePasswordInjector,
    PersonalProfileInjector,
    AttachCvInjector {

    override fun injectSettingsActivity(activity: SettingsActivity) {
        SettingsActivityFields.injectTracker(activity, app.tracker2())
        // Each injection gets a new contract with showUserProfile = true, the same setting
        // accountLinkRegistries passes to the account deep-link factory.
        SettingsActivityFields.injectUserProfileActivityContract(activity, UserProfileActivityContract(showUserProfile = true))
    }

    /** The file the dark-mode initializer reads the setting from at the app's start. */
    override fun injectDarkModeSettingsActivity(activity: DarkModeSettingsActivity) {
        activity.preferences = SharedPrefs.getPrefs(app.application)
    }

    override fun injectActivity(changeMailActivity: ChangeMailActivity) =
        ChangeMailInjections.injectTracker(changeMailActivity, app.tracker2())

    override fun injectChangePasswordActivity(activity: ChangePasswordActivity) =
        ChangePasswordActivityFields.injectTracker(activity, app.tracker2())

    /** The screen injects no fields of its own: its view model comes from the map below. */
    override fun injectPersonalProfileActivity(activity: PersonalProfileActivity) = Unit

    /**
     * The CV screen gets candidateProfileHelper(), the same helper the account tab's menu
     * repository and its employer and jobs click handlers use.
     */
    override fun inject(attachCvActivity: AttachCvActivity) {
        AttachCvInjections.injectTracker(attachCvActivity, app.tracker2())
        AttachCvInjections.injectCandidateProfileHelper(attachCvActivity, app.candidateProfileHelper())
    }
}

/**
 * The delete-account dialog takes no injected fields: its DeleteAccountViewModel comes from
 * viewModelsAccountSettings and works through accountRepository().
 */
interface AccountSettingsFragments : FragmentScopeBase, DeleteAccountInjector {
    override fun injectFragment(deleteAccountDialogFragment: DeleteAccountDialogFragment) = Unit
}

interface AccountSettingsViewModels : ViewModelScopeBase {
    /**
     * Each entry maps a view-model class to a lambda. The app functions inside a lambda run only
     * when it is invoked, so building the map creates nothing, and every invocation builds a new
     * view model with whatever app returns at that moment.
     */
    fun viewModelsAccountSettings(): ViewModelCreators = mapOf(
        SettingsViewModel::class.java to {
            // devSettingsEnabled is fixed to false in this wiring. featureFlags() reads the
            // toggles from plushInitializer() on each call.
            SettingsViewModel(app.settingsApi(), app.userSession(), app.country(), devSettingsEnabled = false, app.featureFlags())
        },
        ChangeMailViewModel::class.java to {
            // The e-mail field is both required and checked as a mail address by enforceMail().
            ChangeMailViewModel(app.accountRepository(), app.tracker2(), ValidatorBuilder().required(true).enforceMail().build())
        },
        ChangePasswordViewModel::class.java to {
            // The first validator only requires a value. The second also applies
            // minLength(MIN_PASSWORD_LENGTH), so a 7-character new password fails that bound and
            // an 8-character one meets it.
            ChangePasswordViewModel(
                app.accountRepository(),
                CompatibilitySection(onSuccess = {}),
                app.tracker2(),
                ChangePasswordValidators(
                    ValidatorBuilder().required(true).build(),
                    ValidatorBuilder().required(true).minLength(MIN_PASSWORD_LENGTH).build(),
                ),
            )
        },
        PersonalDataViewModel::class.java to { PersonalDataViewModel(app.userProfileRepository()) },
        DeleteAccountViewModel::class.java to { DeleteAccountViewModel(app.accountRepository()) },
    )
}
