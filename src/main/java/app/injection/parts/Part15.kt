package app.injection.parts

import android.content.Context
import android.content.SharedPreferences
import com.norravia.useraccounts.profile.data.repository.BannerRepository
import com.norravia.useraccounts.profile.data.repository.BannerRepositoryImpl
import pkce.PkceManager

/* What part 15 provides to AppComponent and injects through it, scope by scope. */

interface Part15Singletons : SingletonScope {
    /** The app's preferences file that the account screens read and write. */
    fun accountPreferences(): SharedPreferences =
        app.application.getSharedPreferences("account_preferences", Context.MODE_PRIVATE)

    /** One PKCE pair for the sign-in in progress, shared by the authorize URL and the code exchange. */
    fun pkceManager(): PkceManager = app.single("PkceManager") { PkceManager() }

    fun bannerRepository(): BannerRepository = app.single("BannerRepository") { BannerRepositoryImpl(accountPreferences()) }
}

interface Part15Screens : ScreenScope

interface Part15Fragments : FragmentScopeBase

interface Part15Views : ViewScopeBase

interface Part15ViewModels : ViewModelScopeBase {
    fun viewModels15(): ViewModelCreators = emptyMap()
}
