package app.injection.parts

import app.account.api.AccountSettingsApi
import app.injection.AppComponent
import app.network.i2.LegacyAccountApi
import pl.velvolin.activities.ConfirmAccountDeleteActivity
import pl.velvolin.activities.ConfirmAccountDeleteActivityInjector
import pl.velvolin.activities.ConfirmAccountDeleteInjector
import pl.velvolin.activities.EmailChangedActivity
import pl.velvolin.activities.EmailChangedActivityInjector
import pl.velvolin.activities.EmailChangedInjector
import pl.velvolin.activities.PasswordChangedActivity
import pl.velvolin.activities.PasswordChangedActivityInjector
import pl.velvolin.activities.PasswordChangedInjector
import pl.velvolin.activities.account.ConfirmAccountDeleteViewModel
import pl.velvolin.activities.account.I2AccountsViewModel
import pl.velvolin.initialiser.Initializer
import pl.velvolin.initialiser.ObservedAdsManagerInitializer
import pl.velvolin.profile.login.steps.SuccessScreenActivity
import pl.velvolin.profile.login.steps.SuccessScreenActivityComponent

/*
 * What this file provides and injects for the account confirmation screens (the links that confirm a
 * password change, an e-mail change and an account deletion) and the login steps'
 * success screen.
 */

/** The old i2 account pages that the confirmation links open, on the app's REST host. */
fun AppComponent.legacyAccountApi(): LegacyAccountApi = single("LegacyAccountApi") {
    retrofit().create(LegacyAccountApi::class.java)
}

/** Refreshes the ids of the user's observed ads at the start (the repository is the home and favourites tabs'). */
fun AppComponent.initializersObservedAds(): Set<Initializer> = linkedSetOf(
    ObservedAdsManagerInitializer(observedAdsRepository(), appCoroutineDispatchers()),
)

fun AppComponent.accountSettingsApi(): AccountSettingsApi = single("AccountSettingsApi") {
    retrofit().create(AccountSettingsApi::class.java)
}

interface AccountConfirmationScreens :
    ScreenScope,
    PasswordChangedInjector,
    EmailChangedInjector,
    ConfirmAccountDeleteInjector,
    SuccessScreenActivityComponent {

    override fun inject(activity: PasswordChangedActivity) {
        PasswordChangedActivityInjector.injectTracker(activity, app.tracker2())
    }

    override fun inject(activity: EmailChangedActivity) {
        EmailChangedActivityInjector.injectTracker(activity, app.tracker2())
    }

    override fun inject(activity: ConfirmAccountDeleteActivity) {
        ConfirmAccountDeleteActivityInjector.injectTracker(activity, app.tracker2())
    }

    override fun injectSuccessScreenActivity(activity: SuccessScreenActivity) {
        activity.tracker = app.tracker2()
    }
}

interface AccountConfirmationViewModels : ViewModelScopeBase {
    fun viewModelsAccountConfirmation(): ViewModelCreators = mapOf(
        I2AccountsViewModel::class.java to { I2AccountsViewModel(savedStateHandle, app.legacyAccountApi()) },
        ConfirmAccountDeleteViewModel::class.java to { ConfirmAccountDeleteViewModel(savedStateHandle, app.accountSettingsApi()) },
    )
}
