package app.injection.parts

import app.account.api.AccountSettingsApi
import app.account.api.ChangeCredentialsApi
import app.injection.AppComponent
import app.settings.api.SettingsApi
import com.norravia.useraccounts.profile.data.repository.AccountRepository
import com.norravia.useraccounts.profile.data.repository.AccountRepositoryImpl
import com.norravia.useraccounts.profile.data.repository.BusinessDataRepository
import com.norravia.useraccounts.profile.data.repository.BusinessDataRepositoryImpl
import com.norravia.useraccounts.profile.settings.darkmode.DarkModeSettingsActivity
import com.norravia.useraccounts.profile.settings.darkmode.DarkModeSettingsInjector
import com.norravia.useraccounts.profile.email.ChangeMailActivity
import com.norravia.useraccounts.profile.email.ChangeMailInjector
import com.norravia.useraccounts.profile.edit.EditProfileActivity
import com.norravia.useraccounts.profile.edit.EditProfileComponent
import com.norravia.useraccounts.profile.password.ChangePasswordActivity
import com.norravia.useraccounts.profile.password.ChangePasswordActivityFields
import com.norravia.useraccounts.profile.password.ChangePasswordInjector
import com.norravia.useraccounts.profile.settings.SettingsActivity
import com.norravia.useraccounts.profile.settings.SettingsInjector
import stubserver.StubServer
import useraccounts.trader.TraderApi

/*
 * What part 15 (accounts, login and settings) provides and injects for the app's start set. These
 * compile only together with the whole start set, so they stand apart from Part15.kt: when the
 * start set is listed, Part15Screens extends Part15StartScreens. accountPreferences(), pkceManager()
 * and bannerRepository() are in Part15.kt. Providers named here that other
 * parts own (tracker2(), userSession(), retrofit()) come from their PartNN files.
 */

// cookieConsentReceiver() and consentListeners() are in Part17More.kt (run at the start with OneTrustInitializer).

fun AppComponent.settingsApi(): SettingsApi = single("SettingsApi") { retrofit().create(SettingsApi::class.java) }

fun AppComponent.accountRepository(): AccountRepository = single("AccountRepository") {
    AccountRepositoryImpl(
        retrofit().create(ChangeCredentialsApi::class.java),
        retrofit().create(AccountSettingsApi::class.java),
    )
}

fun AppComponent.businessDataRepository(): BusinessDataRepository = single("BusinessDataRepository") {
    BusinessDataRepositoryImpl(retrofit().create(TraderApi::class.java), market = "olxpt")
}

interface Part15StartScreens :
    ScreenScope,
    SettingsInjector,
    DarkModeSettingsInjector,
    ChangeMailInjector,
    ChangePasswordInjector,
    EditProfileComponent {

    override fun injectSettingsActivity(activity: SettingsActivity) {
        activity.tracker = app.tracker2()
        activity.userProfileActivityContract =
            com.norravia.useraccounts.profile.user.UserProfileActivityContract(showUserProfile = true)
    }

    override fun injectDarkModeSettingsActivity(activity: DarkModeSettingsActivity) {
        activity.preferences = app.accountPreferences()
    }

    override fun injectActivity(changeMailActivity: ChangeMailActivity) {
        changeMailActivity.tracker = app.tracker2()
    }

    override fun injectChangePasswordActivity(activity: ChangePasswordActivity) {
        ChangePasswordActivityFields.injectTracker(activity, app.tracker2())
    }

    override fun inject(activity: EditProfileActivity) {
        com.norravia.useraccounts.profile.edit.EditProfileInjections.injectPreferences(activity, app.tracker2())
    }
}
