package app.injection.parts

import app.auth.AuthApi
import app.injection.AppComponent
import com.norravia.auth.ui.AuthenticationViewModel
import com.norravia.auth.ui.LoginActivity
import com.norravia.auth.ui.LoginActivityInjector
import com.norravia.auth.ui.LoginActivityMembersInjector
import com.norravia.auth.usecase.CiamCredentialsUseCase

/* What is provided and injected for login: the sign-in page's code exchanged for the user's tokens. */

/** The accounts service's token endpoint (oauth2/token), on the app's REST host (without the user's credentials). */
fun AppComponent.authApi(): AuthApi = single("AuthApi") { authRetrofit().create(AuthApi::class.java) }

fun AppComponent.ciamCredentialsUseCase(): CiamCredentialsUseCase = single("CiamCredentialsUseCase") {
    CiamCredentialsUseCase(application, authApi(), pkceManager(), "android", { sessionData() })
}

interface CiamLoginScreens : ScreenScope, LoginActivityInjector {
    override fun injectLoginActivity(loginActivity: LoginActivity) {
        LoginActivityMembersInjector.injectLoginUrlUseCase(loginActivity, app.authorizeUrlBuilder())
        LoginActivityMembersInjector.injectTracker(loginActivity, app.tracker2())
        LoginActivityMembersInjector.injectBugTracker(loginActivity, app.bugTracker())
        LoginActivityMembersInjector.injectExperimentHelper(loginActivity, app.experimentHelper())
    }
}

interface CiamLoginViewModels : ViewModelScopeBase {
    fun viewModelsCiamLogin(): ViewModelCreators = mapOf(
        AuthenticationViewModel::class.java to {
            AuthenticationViewModel(savedStateHandle, app.ciamCredentialsUseCase(), app.sessionStore(), app.appCoroutineDispatchers(), app.bugTracker())
        },
    )
}
