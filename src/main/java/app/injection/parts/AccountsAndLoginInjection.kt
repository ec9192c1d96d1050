package app.injection.parts

import android.content.Context
import android.content.SharedPreferences
import app.validation.NotEmptyValidator
import com.norravia.auth.ui.LogoutTabActivity
import com.norravia.auth.ui.LogoutTabActivityInjector
import com.norravia.bratevo.impl.ui.BrateVoFragment
import com.norravia.bratevo.impl.ui.BrateVoFragmentInjector
import com.norravia.useraccounts.profile.edit.EditProfileActivity
import com.norravia.useraccounts.profile.edit.EditProfileComponent
import com.norravia.useraccounts.profile.edit.EditProfileInjections
import com.norravia.useraccounts.profile.edit.EditProfileViewModel
import com.norravia.useraccounts.profile.data.repository.BannerRepository
import com.norravia.useraccounts.profile.data.repository.BannerRepositoryImpl
import pkce.PkceManager

/* What the accounts, login and settings screens provide to AppComponent and inject through it, scope by scope. */

interface AccountsAndLoginSingletons : SingletonScope {
    /** The app's preferences file that the account screens read and write. */
    fun accountPreferences(): SharedPreferences =
        app.application.getSharedPreferences("account_preferences", Context.MODE_PRIVATE)

    /** One PKCE pair for the sign-in in progress, shared by the authorize URL and the code exchange. */
    fun pkceManager(): PkceManager = app.single("PkceManager") { PkceManager() }

    fun bannerRepository(): BannerRepository = app.single("BannerRepository") { BannerRepositoryImpl(accountPreferences()) }
}

interface AccountsAndLoginScreens : ScreenScope, EditProfileComponent, LogoutTabActivityInjector {
    override fun inject(activity: EditProfileActivity) = EditProfileInjections.injectTracker(activity, app.tracker2())

    override fun injectLogoutTabActivity(logoutTabActivity: LogoutTabActivity) {
        logoutTabActivity.logoutUrlUseCase = app.logoutUrlBuilder()
        logoutTabActivity.bugTracker = app.bugTracker()
        logoutTabActivity.experimentHelper = app.experimentHelper()
    }
}

interface AccountsAndLoginFragments : FragmentScopeBase, BrateVoFragmentInjector {
    /** The account tab injects nothing into the fragment itself: its content takes the view model. */
    override fun injectBrateVoFragment(fragment: BrateVoFragment) = Unit
}

interface AccountsAndLoginViews : ViewScopeBase

interface AccountsAndLoginViewModels : ViewModelScopeBase {
    fun viewModelsAccountsAndLogin(): ViewModelCreators = mapOf(
        EditProfileViewModel::class.java to {
            EditProfileViewModel(
                app.userProfileRepository(),
                validation.StringValidator(NotEmptyValidator(app.application.resources)),
                app.tracker2(),
                savedStateHandle,
            )
        },
        com.norravia.dalrarix.ui.DalrarixInfoViewModel::class.java to { app.dalrarixInfoViewModel() },
    )
}
